/*
 * Defines the error reported when guests cannot be moved to a list, optionally keeping its cause.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttolist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class MoveGuestToListError : ErrorResponse() {
    data class NotMoved(override val cause: Throwable? = null) : MoveGuestToListError()
}
