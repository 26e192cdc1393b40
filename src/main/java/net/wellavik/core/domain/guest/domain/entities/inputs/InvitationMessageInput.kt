/*
 * Pairs a message with guest ids and two inclusion flags, and every field is required.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

class InvitationMessageInput(
    val message: String,
    val guestIdList: List<Int>,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean
)
