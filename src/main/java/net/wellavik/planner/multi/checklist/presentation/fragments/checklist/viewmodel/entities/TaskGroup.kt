/*
 * A titled group of task items with a subtitle and toast text; items is a var, so its list can be
 * swapped.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities

import androidx.annotation.Keep
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem

@Keep
data class TaskGroup(
    val title: String,
    val subtitle: String,
    val toast: String,
    var items: List<TaskItem>
)
