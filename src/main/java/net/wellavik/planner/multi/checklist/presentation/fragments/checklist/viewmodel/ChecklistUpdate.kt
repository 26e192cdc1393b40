/*
 * Changes the view model can push to the checklist screen: a waiting state that may show loading,
 * or a new group list after filtering, deletion, a task change or category filtering.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupItem

sealed class ChecklistUpdate {
    data class Waiting(val showLoading: Boolean = true) : ChecklistUpdate()
    data class GroupsFiltered(val groups: List<TaskGroupItem>, val animateItems: Boolean) : ChecklistUpdate()
    data class TaskDeleted(val groups: List<TaskGroupItem>) : ChecklistUpdate()
    data class TaskChanged(val taskId: Int, val groups: List<TaskGroupItem>) : ChecklistUpdate()
    data class TasksFilteredByCategory(val groups: List<TaskGroupItem>) : ChecklistUpdate()
}
