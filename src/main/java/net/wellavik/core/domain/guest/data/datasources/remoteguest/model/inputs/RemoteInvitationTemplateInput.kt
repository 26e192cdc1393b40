/*
 * Holds the data an invitation template is built from: required title, message and user name, plus
 * optional cover, partner, event, date, location and vendor.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

import com.google.gson.annotations.SerializedName

data class RemoteInvitationTemplateInput(
    val title: String,
    val message: String,
    val coverUrl: String?,
    val userName: String,
    val partnerName: String?,
    val eventId: Int?,

    @SerializedName(
        value = "weddingDate",
        alternate = ["date"],
    )
    val weddingDate: Long?,

    @SerializedName(
        value = "weddingLocation",
        alternate = ["location"],
    )
    val weddingLocation: String?,
    val vendorId: String?,
)
