/*
 * Gson model of an event form response, holding optional event info, settings flags and tracking
 * data kept as an untyped JSON element; every field is nullable, so keys absent from the JSON stay
 * null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class RemoteEventFormEntity(
    val eventInfo: EventInfo? = null,
    val settings: Settings? = null,
    val trackingInfo: JsonElement? = null
) {
    data class EventInfo(
        @field:SerializedName(alternate = ["editable"], value = "isEditable")
        val editable: Boolean? = null,
        val id: Int? = null,
        val title: String? = null
    )
    data class Settings(
        @field:SerializedName(alternate = ["menuEnabled"], value = "isMenuEnabled")
        val menuEnabled: Boolean? = null,
        @field:SerializedName(alternate = ["tableEnabled"], value = "isTableEnabled")
        val tableEnabled: Boolean? = null
    )
}
