/*
 * Implements a dialog click listener whose only action is to dismiss the dialog that was clicked.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}

}
