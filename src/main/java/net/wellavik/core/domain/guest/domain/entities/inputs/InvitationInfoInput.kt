/*
 * Carries the invitation fields plus guestIdList and a single eventId; partnerName, coverUrl and
 * vendorId are the only nullable fields.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

data class InvitationInfoInput(
    val guestIdList: List<Int>,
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
    val vendorId: String?,
)
