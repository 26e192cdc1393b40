/*
 * Contract for adding a list of guest ids to an event, which returns a Boolean outcome or an
 * ErrorResponse inside Result.
 */
package net.wellavik.core.domain.guest.usecases.addgueststoevent

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddGuestsToEventUseCase {
    fun addGuestsToEvent(id: Int, guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>>
}
