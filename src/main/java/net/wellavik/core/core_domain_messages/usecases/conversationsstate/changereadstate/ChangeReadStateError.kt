package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Failures of marking conversations read or unread; cause keeps the underlying error.
 */
sealed class ChangeReadStateError : ErrorResponse() {
    /**
     * Picked by the read flag in ChangeReadStateUseCaseImpl; a NoInternet error becomes
     * ErrorResponse.NoInternet instead.
     */
    class NotMarkedAsRead(override val cause: Throwable? = null) : ChangeReadStateError()
    class NotMarkedAsUnread(override val cause: Throwable? = null) : ChangeReadStateError()
}
