package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Each case keeps the number of conversations and the cause from the failed request.
 */
sealed class InboxError : ErrorResponse() {
    class CategoryError(val quantity: Int, override val cause: Throwable?) : InboxError()
    class ContactError(val quantity: Int, override val cause: Throwable?) : InboxError()
    class FolderError(val quantity: Int, override val cause: Throwable?) : InboxError()
    class ConversationError(val quantity: Int, override val cause: Throwable?) : InboxError()
}
