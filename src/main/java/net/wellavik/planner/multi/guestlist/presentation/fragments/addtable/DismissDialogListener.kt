/*
 * Shared click handler for dialog buttons that only dismisses the dialog; the single instance
 * lives in the companion.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable

import android.content.DialogInterface

class DismissDialogListener private constructor() : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}

	companion object {
		val instance = DismissDialogListener()
	}
}
