/*
 * Error type for the pending-guest lookup; as a data class, two NotFound values compare equal when
 * their causes are equal.
 */
package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetPendingGuestListError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetPendingGuestListError()
}
