/*
 * Defines the failure reported when removing guests from an event, carrying the underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.removeguestfromevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class RemoveGuestError : ErrorResponse() {
    class RemoveFailed(override val cause: Throwable?) : RemoveGuestError()
}
