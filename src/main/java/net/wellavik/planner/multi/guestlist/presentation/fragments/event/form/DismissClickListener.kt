/*
 * Dialog button listener that dismisses the clicked dialog whatever button was pressed.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
