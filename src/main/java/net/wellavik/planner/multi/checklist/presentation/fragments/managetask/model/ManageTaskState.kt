/*
 * Lists three states to pass on: a loading on or off flag, a loaded task, or loaded form choices.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem

sealed class ManageTaskState {
    class Loading(val isLoading: Boolean) : ManageTaskState()
    class TaskLoaded(val item: TaskItem) : ManageTaskState()
    class FormLoaded(val form: ManageTaskForm) : ManageTaskState()
}
