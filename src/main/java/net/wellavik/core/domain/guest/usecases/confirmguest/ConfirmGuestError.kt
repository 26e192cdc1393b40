/*
 * Defines the confirm-specific error returned when guests could not be confirmed.
 */
package net.wellavik.core.domain.guest.usecases.confirmguest

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ConfirmGuestError : ErrorResponse() {
    data class NotConfirmed(override val cause: Throwable? = null) : ConfirmGuestError()
}
