/*
 * Declares assigning several guests, by id, to a table within an event; here the event id precedes
 * the table number.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttotable

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface MoveGuestToTableUseCase {
    fun moveGuestsToTable(guestIdList: List<Int>, idEvent: Int, tableNumber: Int): Single<Result<Boolean, ErrorResponse>>
}
