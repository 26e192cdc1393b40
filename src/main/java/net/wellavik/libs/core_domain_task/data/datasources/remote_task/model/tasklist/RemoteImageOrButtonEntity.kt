package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist

import com.google.gson.JsonElement

/**
 * Remote image or button model for task list.
 */
data class RemoteImageOrButtonEntity(
    val title: String?,
    val url: String?,
    val trackingParams: JsonElement?
)
