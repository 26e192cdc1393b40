/*
 * Carries the lists of periods and categories; both the lists and their elements may be null.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata

data class RemoteTaskFormResponseEntity(
    val periods: List<RemotePeriodEntity?>?,
    val categories: List<RemoteCategoryEntity?>?
)
