/*
 * Models a task list response made of header counts, a list of task groups and raw Gson tracking
 * info.
 */
package net.wellavik.libs.core_domain_task.domain.entities.tasklist

import com.google.gson.JsonElement

data class TaskListResponseEntity(
    val header: HeaderEntity,
    val postponementBanner: PostponementBannerEntity?,
    val taskGroups: List<TaskGroupEntity>,
    val trackingInfo: JsonElement
) {
    /**
     * The response holds this title pair as nullable, so it may be absent.
     */
    data class PostponementBannerEntity(val title: String, val buttonTitle: String)
}
