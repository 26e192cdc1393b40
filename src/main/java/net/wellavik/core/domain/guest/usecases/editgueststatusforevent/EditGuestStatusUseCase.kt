/*
 * Contract for giving one status to a list of guests of an event, reporting a Boolean on success
 * or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.editgueststatusforevent

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface EditGuestStatusUseCase {

    fun editGuestStatus(
        eventId: Int,
        guestIdList: List<Int>,
        statusId: Int
    ): Single<Result<Boolean, ErrorResponse>>

}
