/*
 * Error results for unlinking related guests; NotUnlinked is the only case and may carry the
 * causing throwable.
 */
package net.wellavik.core.domain.guest.usecases.unlinkrelatedguest

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class UnlinkRelatedGuestError : ErrorResponse() {
    data class NotUnlinked(override val cause: Throwable? = null) : UnlinkRelatedGuestError()
}
