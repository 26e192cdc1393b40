/*
 * Wraps a list of guests with raw tracking JSON; Gson reads each guest's id from either "id" or
 * "idGuest", and every guest field may be null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class RemotePendingGuestEntity(
    val guests: List<Guest>,
    val trackingInfo: JsonElement? = null
) {
    data class Guest(
        @SerializedName(value = "id", alternate = ["idGuest"])
        val id: Int? = null,
        val name: String? = null,
        val lastName: String? = null,
        val email: String? = null
    )
}
