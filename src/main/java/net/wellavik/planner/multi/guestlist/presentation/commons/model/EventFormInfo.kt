/*
 * Bundles an event's identity, its menu and table toggles, and raw Gson tracking data into one
 * form payload.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class EventFormInfo(
    val eventInfo: EventInfo,
    val settings: Settings,
    val trackingInfo: JsonElement,
) {
    /**
     * id may be null, while title and isEditable are always required.
     */
    @Keep
    data class EventInfo(val isEditable: Boolean, val id: Int?, val title: String)

    @Keep
    data class Settings(val isMenuEnabled: Boolean, val isTableEnabled: Boolean)
}
