/*
 * Dialog button listener that dismisses whichever dialog it is attached to, whatever button was
 * pressed.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
