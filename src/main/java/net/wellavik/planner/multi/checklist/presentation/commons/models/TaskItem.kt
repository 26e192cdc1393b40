/*
 * Holds one checklist task's data; highlight, isRemoved and isCompleted can change after
 * construction, and the first two default to false.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class TaskItem(

    val taskId: Int,

    val title: String,

    val category: Category,

    val isUserDefined: Boolean,

    val date: Long,

    val isOverdue: Boolean,

    val isEssential: Boolean,

    val banner: Banner,

    var highlight: Boolean = false,

    var isRemoved: Boolean = false,

    var isCompleted: Boolean,

    val isPostponed: Boolean

)
