/*
 * Message text, target guest ids and inclusion flags, converted to InvitationMessageInput before
 * sending.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import androidx.annotation.Keep

@Keep
class SendInvitationMessageInput(
    val message: String,
    val guestIdList: List<Int>,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean
)
