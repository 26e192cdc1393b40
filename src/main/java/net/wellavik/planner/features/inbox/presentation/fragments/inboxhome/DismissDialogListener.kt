/*
 * Stateless dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
