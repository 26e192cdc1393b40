package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Name and Email come before the operation failures, which cover lookup, delete, save and unlink;
 * each can carry the underlying cause.
 */
sealed class ManageGuestError : ErrorResponse() {

    data class Name(override val cause: Throwable? = null) : ManageGuestError()
    data class Email(override val cause: Throwable? = null) : ManageGuestError()

    data class InfoNotFound(override val cause: Throwable? = null) : ManageGuestError()
    data class NotDeleted(override val cause: Throwable? = null) : ManageGuestError()
    data class NotSaved(override val cause: Throwable? = null) : ManageGuestError()
    data class NotUnlinked(override val cause: Throwable? = null) : ManageGuestError()

    /**
     * Carries no cause, unlike the other cases.
     */
    object UnknownError : ManageGuestError()
}
