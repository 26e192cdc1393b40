/*
 * Defines the error reported when guests cannot be assigned to a table; the cause must be passed.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttotable

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class MoveGuestToTableError : ErrorResponse() {
    class NotMoved(override val cause: Throwable?) : MoveGuestToTableError()
}
