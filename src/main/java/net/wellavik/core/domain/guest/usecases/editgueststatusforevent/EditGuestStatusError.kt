/*
 * Error type that wraps a failed guest status edit together with its cause.
 */
package net.wellavik.core.domain.guest.usecases.editgueststatusforevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EditGuestStatusError : ErrorResponse() {
    class EditGuestStatusCause(override val cause: Throwable) : EditGuestStatusError()
}
