/*
 * Conversation-specific error: ClientError wraps NotFound or BadRequest failures from the
 * repository.
 */
package net.wellavik.core.core_domain_messages.usecases.getconversation

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetConversationError : ErrorResponse() {
    class ClientError(override val cause: Throwable?) : GetConversationError()
}
