/*
 * Holds a category as a nullable id and text pair.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata

data class RemoteCategoryEntity(
    val id: Int?,
    val text: String?
)
