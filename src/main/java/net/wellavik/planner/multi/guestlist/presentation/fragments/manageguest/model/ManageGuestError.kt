/*
 * Sealed set of failures the manage-guest screen can report: name and email input errors, and
 * failures for guest info, delete, save and unlink. Each can carry an optional underlying
 * Throwable.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ManageGuestError : ErrorResponse() {

    data class NameError(override val cause: Throwable? = null) : ManageGuestError()
    data class EmailError(override val cause: Throwable? = null) : ManageGuestError()

    data class GuestInfoError(override val cause: Throwable? = null) : ManageGuestError()
    data class DeleteError(override val cause: Throwable? = null) : ManageGuestError()
    data class SaveError(override val cause: Throwable? = null) : ManageGuestError()
    data class UnlinkError(override val cause: Throwable? = null) : ManageGuestError()

    /**
     * A single shared instance; unlike the other cases, it takes no cause argument.
     */
    object UnknownError : ManageGuestError()
}
