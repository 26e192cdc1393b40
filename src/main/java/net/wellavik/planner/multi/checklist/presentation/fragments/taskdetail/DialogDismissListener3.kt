/*
 * Dialog button handler that dismisses the dialog regardless of the button index.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.DialogInterface

object DialogDismissListener3 : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
