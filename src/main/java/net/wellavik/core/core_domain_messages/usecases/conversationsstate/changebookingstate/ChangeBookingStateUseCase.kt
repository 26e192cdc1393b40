package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Each call marks one vendor of the user as booked or not. Failures come back as Failure values instead of
 * errors in the Single.
 */
interface ChangeBookingStateUseCase {
    fun markAsBooked(vendorId: Int): Single<Result<Any, ErrorResponse>>
    fun markAsNotBooked(vendorId: Int): Single<Result<Any, ErrorResponse>>
}
