/*
 * Total and completed task counts for the checklist header, preserved by @Keep.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities

import androidx.annotation.Keep

@Keep
data class Header(
    var totalTasks: Int,
    var completedTasks: Int
)
