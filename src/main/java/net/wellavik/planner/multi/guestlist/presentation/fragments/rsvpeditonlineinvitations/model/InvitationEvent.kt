package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import java.io.File
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite

/**
 * One-shot outcomes sent from the view model to the invitation screen.
 */
sealed class InvitationEvent {
    /** The invitation (or a template picked from the list) to show in the form. */
    class Info(val info: InvitationInfo) : InvitationEvent()

    /** The event the invitation is for was picked. */
    class Event(val event: InvitationInfo.Event) : InvitationEvent()

    /** The form is valid: preview it before sending. */
    class Preview(val input: SendInvitationInput, val website: WeddingWebsite) : InvitationEvent()

    /** The cover was uploaded; the local file can go. */
    class Dismiss(val file: File) : InvitationEvent()

    /** The form changed, so saving it as a template is possible (saving = true) or not. */
    class Saving(val saving: Boolean) : InvitationEvent()

    /** A template save started; the screen shows "saving" until Saved or an error arrives. */
    object Failed : InvitationEvent()

    /** The template was saved under this title. */
    class Saved(val title: String) : InvitationEvent()
}
