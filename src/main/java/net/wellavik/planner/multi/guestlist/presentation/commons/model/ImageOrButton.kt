/*
 * Holds a title, a URL and tracking parameters kept as a generic Gson JsonElement, so any JSON
 * shape fits.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class ImageOrButton(
    val title: String,
    val url: String,
    val trackingParams: JsonElement
)
