/*
 * Error types the guest selector reports: a failed deletion or removal, and a failed status change
 * that carries the requested status.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SelectorError : ErrorResponse() {
    data class GuestListNotDeleted(override val cause: Throwable? = null) : SelectorError()
    data class GuestListStatusNotChanged(override val cause: Throwable?, val newStatus: Int) : SelectorError()
}
