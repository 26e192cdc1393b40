package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Each call changes a single conversation by id. Failures come back as Failure values instead of
 * errors in the Single.
 */
interface ChangeBookingStateUseCase {
    fun markAsBooked(conversationId: Int): Single<Result<Any, ErrorResponse>>
    fun markAsNotBooked(conversationId: Int): Single<Result<Any, ErrorResponse>>
}
