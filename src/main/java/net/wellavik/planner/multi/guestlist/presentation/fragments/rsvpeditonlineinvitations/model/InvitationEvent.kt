package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import java.io.File
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite

/**
 * One-shot outcomes sent from the screen logic to the view.
 */
sealed class InvitationEvent {
    class InvitationLoaded(
        val invitationInfo: InvitationInfo,
    ) : InvitationEvent()

    class EventSelected(
        val event: InvitationInfo.Event,
    ) : InvitationEvent()

    class TemplateSelected(
        val templateName: String,
    ) : InvitationEvent()

    /**
     * Pairs the send input with the wedding website it belongs to.
     */
    class SendRequested(
        val input: SendInvitationInput,
        val weddingWebsite: WeddingWebsite,
    ) : InvitationEvent()

    class CacheReady(
        val cacheFile: File,
    ) : InvitationEvent()

    class Loading(
        val flag: Boolean,
    ) : InvitationEvent()

    /**
     * Stateless singleton, so it can be compared by identity.
     */
    object Empty : InvitationEvent()

}
