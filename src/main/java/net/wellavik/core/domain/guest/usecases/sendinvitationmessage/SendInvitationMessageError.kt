/*
 * Domain error for an invitation message that was not sent, optionally carrying its cause.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SendInvitationMessageError : ErrorResponse() {
    data class NotSent(override val cause: Throwable? = null) : SendInvitationMessageError()
}
