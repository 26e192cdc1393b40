/*
 * Immutable data for a new-guest form: guestInfo has no default and may be null, so it must always
 * be passed, while tracking data defaults to an empty JsonObject.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class NewGuestFormEntity(
    val eventList: List<GuestInfoEventEntity> = emptyList(),
    val groupList: List<Group> = emptyList(),
    val guestInfo: GuestInfoEntity?,
    val shareUrl: String = "",
    val trackingInfo: JsonElement = JsonObject()
) {
    data class Group(
        val id: Int = -1,
        val name: String = ""
    )
}
