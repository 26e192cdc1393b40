package net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * The failure of deleting conversations; cause keeps the underlying error.
 */
sealed class DeleteConversationsError : ErrorResponse() {
    /**
     * Every error except NoInternet ends here, with the original kept as cause.
     */
    class NotDeleted(override val cause: Throwable? = null) : DeleteConversationsError()
}
