/*
 * Contract for removing a list of guests from one event, emitting a single Boolean-or-error
 * result.
 */
package net.wellavik.core.domain.guest.usecases.removeguestfromevent

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface RemoveGuestUseCase {
    fun removeGuests(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>>
}
