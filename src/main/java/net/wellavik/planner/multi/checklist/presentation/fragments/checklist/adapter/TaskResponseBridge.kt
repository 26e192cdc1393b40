/*
 * Carries a Header together with its list of TaskGroupItem sections as one value.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

data class TaskResponseBridge(
    val header: Header,
    val taskGroups: List<TaskGroupItem>
)
