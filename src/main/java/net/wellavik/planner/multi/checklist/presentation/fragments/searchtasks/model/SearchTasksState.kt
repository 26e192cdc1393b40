/*
 * A sealed state type. Its TasksLoaded case carries the tasks to display.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.model

import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem

sealed class SearchTasksState {
    class TasksLoaded(val tasks: List<TaskItem>) : SearchTasksState()
}
