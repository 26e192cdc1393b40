/*
 * A dialog button listener that only closes its dialog; the sheet uses it for cancel.
 */
package net.wellavik.planner.ui.views.basicinputform

import android.content.DialogInterface

internal object DismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
