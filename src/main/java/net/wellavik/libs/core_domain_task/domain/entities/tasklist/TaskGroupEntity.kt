/*
 * Groups a list of TaskItemEntity under a toast, a title and a subtitle.
 */
package net.wellavik.libs.core_domain_task.domain.entities.tasklist

import net.wellavik.libs.core_domain_task.domain.entities.TaskItemEntity

data class TaskGroupEntity(
    val toast: String,
    val title: String,
    val subtitle: String,
    val items: List<TaskItemEntity>
)
