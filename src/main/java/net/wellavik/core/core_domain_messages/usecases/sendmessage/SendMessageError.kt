/*
 * Error type for a message that failed to send, with an optional cause.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SendMessageError : ErrorResponse() {
    class MessageNotSent(override val cause: Throwable? = null) : SendMessageError()
}
