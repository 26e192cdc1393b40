/*
 * Defines the error reported when guests cannot be moved to a menu, optionally keeping its cause.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttomenu

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class MoveGuestToMenuError : ErrorResponse() {
    data class NotMoved(override val cause: Throwable? = null) : MoveGuestToMenuError()
}
