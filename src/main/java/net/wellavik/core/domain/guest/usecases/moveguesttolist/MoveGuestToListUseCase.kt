/*
 * Declares moving several guests, by id, into a group within one event, emitting a
 * Boolean-or-error Result.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttolist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface MoveGuestToListUseCase {
    fun moveGuestsToList(guestIdList: List<Int>, groupId: Int, idEvent: Int): Single<Result<Boolean, ErrorResponse>>
}
