/*
 * Error returned when the table repository reports NotFound, with the original as cause.
 */
package net.wellavik.core.domain.guest.usecases.gettablelist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class TableListError : ErrorResponse() {
    class TableListNotFoundError(override val cause: Throwable?) : TableListError()
}
