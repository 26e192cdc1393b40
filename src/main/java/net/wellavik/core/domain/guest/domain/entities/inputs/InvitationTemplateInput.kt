/*
 * Like InvitationInfoInput without guest ids or flags, but eventId, weddingDate and
 * weddingLocation may be null.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

data class InvitationTemplateInput(
    val title: String,
    val message: String,
    val coverUrl: String?,
    val userName: String,
    val partnerName: String?,
    val eventId: Int?,
    val weddingDate: Long?,
    val weddingLocation: String?,
    val vendorId: String?
)
