/*
 * Invitation details sent for chosen guests, with flags for adding the wedding website and RSVP.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

import com.google.gson.annotations.SerializedName

data class RemoteInvitationInfoInput(
    @SerializedName(value = "guestIds", alternate = ["guestIdList"])
    val guestIds: List<Int>,
    val userName: String,
    val partnerName: String?,
    val eventId: Int,
    val title: String,
    val message: String,
    val location: String,
    val date: Long,
    val coverUrl: String?,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean,
    val vendorId: String
)
