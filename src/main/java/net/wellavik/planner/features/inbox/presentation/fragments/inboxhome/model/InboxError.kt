package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Each case keeps the numeric code and the cause from the failed request.
 */
sealed class InboxError : ErrorResponse() {
    class CategoryError(val code: Int, override val cause: Throwable?) : InboxError()
    class ContactError(val code: Int, override val cause: Throwable?) : InboxError()
    class FolderError(val code: Int, override val cause: Throwable?) : InboxError()
    class ConversationError(val code: Int, override val cause: Throwable?) : InboxError()
}
