/*
 * Dialog button handler that, when pressed, hands the edit field's current text to the view model
 * as the new note.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.DialogInterface
import android.widget.EditText

class EditTextSaveListener(
    private val text: EditText,
    private val fragment: TaskDetailFragment
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        fragment.viewModel.onNoteChanged(text.text.toString())
    }
}
