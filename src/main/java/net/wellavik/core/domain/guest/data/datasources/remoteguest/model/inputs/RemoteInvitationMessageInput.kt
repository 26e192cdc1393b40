/*
 * Message-only invitation for the listed guests, sharing the same invitation flags.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

import com.google.gson.annotations.SerializedName

data class RemoteInvitationMessageInput(
    val message: String,
    @SerializedName(value = "guestIds", alternate = ["guestIdList"])
    val guestIds: List<Int>,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean
)
