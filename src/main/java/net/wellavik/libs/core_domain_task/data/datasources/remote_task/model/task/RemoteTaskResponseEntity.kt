/*
 * Wraps a single task item found under the JSON key task, which may itself be null.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskItemEntity

data class RemoteTaskResponseEntity(
    val task: RemoteTaskItemEntity?
)
