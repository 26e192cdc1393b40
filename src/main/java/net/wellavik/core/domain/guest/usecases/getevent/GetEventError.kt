/*
 * Error returned when an event lookup finds no event, keeping the original cause.
 */
package net.wellavik.core.domain.guest.usecases.getevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetEventError : ErrorResponse() {
    class EventNotFoundError(override val cause: Throwable) : GetEventError()
}
