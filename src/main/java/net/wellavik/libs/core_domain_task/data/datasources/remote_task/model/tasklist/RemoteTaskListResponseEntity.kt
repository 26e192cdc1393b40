/*
 * Models the task list payload with every field nullable, so any absent part stays null;
 * trackingInfo stays an untyped JsonElement.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist

import com.google.gson.JsonElement

/**
 * Remote response entity for task list endpoint.
 */
data class RemoteTaskListResponseEntity(
    val header: RemoteHeaderEntity?,
    val postponementBanner: RemotePostponementBannerEntity?,
    val taskGroups: List<RemoteTaskGroupEntity>?,
    val trackingInfo: JsonElement?
) {
    /**
     * The banner's two texts are also nullable and can be null independently.
     */
    data class RemotePostponementBannerEntity(
        val title: String?,
        val buttonTitle: String?
    )
}
