package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist

/**
 * Remote header model for task list.
 */
data class RemoteHeaderEntity(
    val totalTasks: Int?,
    val completedTasks: Int?
)
