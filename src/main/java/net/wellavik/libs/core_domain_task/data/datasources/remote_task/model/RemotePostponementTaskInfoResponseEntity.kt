/*
 * Gson fills this response, reading the task list from the JSON key taskList or, as a fallback
 * name, from tasks.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName

data class RemotePostponementTaskInfoResponseEntity(
    val title: String?,
    val description: String?,
    @SerializedName(value = "taskList", alternate = ["tasks"])
    val taskList: List<String>?,
    val buttonTitle: String?
)
