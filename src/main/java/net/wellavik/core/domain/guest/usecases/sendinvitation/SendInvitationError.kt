/*
 * Domain error for an invitation that was not sent, optionally carrying its cause.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SendInvitationError : ErrorResponse() {
    data class NotSent(override val cause: Throwable? = null) : SendInvitationError()
}
