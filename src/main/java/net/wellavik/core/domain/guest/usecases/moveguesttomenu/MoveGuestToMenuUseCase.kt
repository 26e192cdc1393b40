/*
 * Declares moving several guests, by id, onto a meal within one event, emitting a Boolean-or-error
 * Result.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttomenu

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface MoveGuestToMenuUseCase {
    fun moveGuestsToMenu(guestIdList: List<Int>, mealId: Int, idEvent: Int): Single<Result<Boolean, ErrorResponse>>
}
