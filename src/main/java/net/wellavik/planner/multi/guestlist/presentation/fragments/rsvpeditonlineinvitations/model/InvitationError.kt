package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Each subclass overrides cause from ErrorResponse so the underlying throwable travels with the
 * typed error.
 */
sealed class InvitationError : ErrorResponse() {
    /**
     * ParseError, ServerError and NetworkError require the cause argument, though it may still be
     * null.
     */
    class ParseError(
        override val cause: Throwable?,
    ) : InvitationError()

    /**
     * The remaining kinds default cause to null, so they can be raised without an originating
     * exception.
     */
    class AuthError(
        override val cause: Throwable? = null,
    ) : InvitationError()

    class ValidationError(
        override val cause: Throwable? = null,
    ) : InvitationError()

    class ServerError(
        override val cause: Throwable?,
    ) : InvitationError()

    class NotFoundError(
        override val cause: Throwable? = null,
    ) : InvitationError()

    class ConflictError(
        override val cause: Throwable? = null,
    ) : InvitationError()

    class OfflineError(
        override val cause: Throwable? = null,
    ) : InvitationError()

    class TimeoutError(
        override val cause: Throwable? = null,
    ) : InvitationError()

    class UnknownError(
        override val cause: Throwable? = null,
    ) : InvitationError()

    class NetworkError(
        override val cause: Throwable?,
    ) : InvitationError()

    class ForbiddenError(
        override val cause: Throwable? = null,
    ) : InvitationError()
}
