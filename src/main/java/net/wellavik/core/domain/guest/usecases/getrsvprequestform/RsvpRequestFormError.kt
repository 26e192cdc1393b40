/*
 * Error raised by the RSVP use case for BadRequest or NotFound, keeping the original error as
 * cause.
 */
package net.wellavik.core.domain.guest.usecases.getrsvprequestform

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class RsvpRequestFormError : ErrorResponse() {
    data class RsvpNotFoundError(override val cause: Throwable? = null) : RsvpRequestFormError()
}
