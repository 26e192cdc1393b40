/*
 * Sealed family of conversation failures, each a subtype of ErrorResponse that passes the
 * underlying Throwable through the overridden cause, so handlers can branch on the kind and log
 * the source.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ConversationError : ErrorResponse() {
    class ConnectionError(override val cause: Throwable?) : ConversationError()
    class ServerError(override val cause: Throwable?) : ConversationError()
    class AuthError(override val cause: Throwable?) : ConversationError()
    class TimeoutError(override val cause: Throwable?) : ConversationError()
    class ParseError(override val cause: Throwable?) : ConversationError()
    class NotFoundError(override val cause: Throwable?) : ConversationError()
    class ForbiddenError(override val cause: Throwable?) : ConversationError()
    /**
     * Only this case may be built with no cause.
     */
    class UnknownError(override val cause: Throwable? = null) : ConversationError()
}
