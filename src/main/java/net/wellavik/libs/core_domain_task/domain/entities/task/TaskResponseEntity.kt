/*
 * Wraps exactly one TaskItemEntity, nesting it under a task property.
 */
package net.wellavik.libs.core_domain_task.domain.entities.task

import net.wellavik.libs.core_domain_task.domain.entities.TaskItemEntity

data class TaskResponseEntity(
    val task: TaskItemEntity
)
