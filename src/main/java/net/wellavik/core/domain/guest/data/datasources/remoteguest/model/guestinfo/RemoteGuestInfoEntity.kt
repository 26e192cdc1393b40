/*
 * Gson model of a guest's full details, including their events and nested related guests of the
 * same type. Several fields accept an alternate JSON key when read, while writing uses the primary
 * key.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that field
 * null. If a payload holds both a primary and an alternate key, Gson keeps whichever it reads
 * last.
 */
data class RemoteGuestInfoEntity(
    val address: String? = null,
    val ageRange: Int? = null,
    val city: String? = null,
    val email: String? = null,
    @SerializedName(value = "eventList", alternate = ["events"])
    val events: List<RemoteGuestInfoEventEntity>? = null,
    @SerializedName(value = "groupId", alternate = ["idGroup"])
    val groupId: Int? = null,
    @SerializedName(value = "id", alternate = ["idGuest", "guestId"])
    val id: Int? = null,
    val lastName: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    @SerializedName(value = "isHotelNeed", alternate = ["needsHotel"])
    val needHotel: Boolean? = null,
    @SerializedName(value = "notes", alternate = ["note"])
    val notes: String? = null,
    val phone: String? = null,
    @SerializedName(value = "relatedGuestList", alternate = ["relatedGuests"])
    val relatedGuests: List<RemoteGuestInfoEntity>? = null,
    val state: String? = null,
    @SerializedName(value = "zipCode", alternate = ["zip"])
    val zip: String? = null,
    val isCouple: Boolean? = null,
    @SerializedName(value = "shareUrl", alternate = ["shareURL"])
    val shareUrl: String? = null,
)
