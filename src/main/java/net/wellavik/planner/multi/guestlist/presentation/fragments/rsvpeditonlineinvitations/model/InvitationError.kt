package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Failures of the invitation screen: the operations (Saving, Missing, Closed) carry the domain
 * error as cause; the form checks (Title ... Generic) name the field to fix.
 */
sealed class InvitationError : ErrorResponse() {
    /** The template could not be saved. */
    class Saving(override val cause: Throwable? = null) : InvitationError()

    /** The cover image could not be uploaded. */
    class Missing(override val cause: Throwable? = null) : InvitationError()

    /** The invitation could not be loaded, so the screen closes. */
    class Closed(override val cause: Throwable? = null) : InvitationError()

    class Title(override val cause: Throwable? = null) : InvitationError()

    class UserName(override val cause: Throwable? = null) : InvitationError()

    class Partner(override val cause: Throwable? = null) : InvitationError()

    class Event(override val cause: Throwable? = null) : InvitationError()

    class Date(override val cause: Throwable? = null) : InvitationError()

    class Location(override val cause: Throwable? = null) : InvitationError()

    /** The message is shorter than three characters. */
    class Message(override val cause: Throwable? = null) : InvitationError()

    /** No cover image: the invitation cannot be sent. */
    class Generic(override val cause: Throwable? = null) : InvitationError()
}
