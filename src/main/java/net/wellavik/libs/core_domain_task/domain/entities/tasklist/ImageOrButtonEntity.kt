/*
 * Holds a title, a url and Gson tracking data; every field has a default, with tracking data
 * defaulting to an empty JsonObject.
 */
package net.wellavik.libs.core_domain_task.domain.entities.tasklist

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class ImageOrButtonEntity(
    val title: String = "",
    val url: String = "",
    val trackingParams: JsonElement = JsonObject()
)
