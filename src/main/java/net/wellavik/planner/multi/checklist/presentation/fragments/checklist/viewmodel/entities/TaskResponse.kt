/*
 * Checklist payload: header counts, an optional postponement banner with nullable texts, task
 * groups, and tracking info kept as an untyped Gson JsonElement.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class TaskResponse(
    val header: Header,
    val postponementBanner: PostponementBanner?,
    val taskGroups: List<TaskGroup>,
    val trackingInfo: JsonElement
) {

    @Keep
    data class PostponementBanner(
        val title: String?,
        val buttonTitle: String?
    )
}
