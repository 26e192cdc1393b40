/*
 * Immutable data holder for one task, combining its completion, overdue, essential and postponed
 * flags with a category, a Long date and a banner.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.CategoryEntity

data class TaskItemEntity(
    val taskId: Int,
    val isCompleted: Boolean,
    val title: String,
    val category: CategoryEntity,
    val isUserDefined: Boolean,
    val date: Long,
    val isOverdue: Boolean,
    val isEssential: Boolean,
    val isPostponed: Boolean,
    val banner: BannerEntity
)
