/*
 * Wraps a single task item as one value, kept intact by @Keep.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem

@Keep
data class ManageTaskResponse(
    val task: TaskItem
)
