/*
 * Models the form data for adding a guest: selectable events and groups, current guest info, a
 * share link and tracking data. Gson reads the annotated fields from either key named, and writes
 * the first.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class RemoteNewGuestFormEntity(
    @SerializedName(value = "eventList", alternate = ["events"])
    val events: List<RemoteGuestInfoEventEntity>? = null,
    @SerializedName(value = "groupList", alternate = ["groups"])
    val groups: List<Group>? = null,
    val guestInfo: RemoteGuestInfoEntity? = null,
    @SerializedName(value = "shareUrl", alternate = ["shareURL"])
    val shareURL: String? = null,
    val trackingInfo: JsonElement? = null
) {
    data class Group(
        val id: Int? = null,
        @SerializedName(value = "name", alternate = ["title"])
        val name: String? = null
    )
}
