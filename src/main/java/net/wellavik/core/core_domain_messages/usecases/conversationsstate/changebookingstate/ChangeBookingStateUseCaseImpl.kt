/*
 * Marks a vendor as booked or not booked through one setVendorBooked call with a flag, then
 * normalises the repository's reply. Stream errors become Unexpected failures, and repository
 * errors are mapped to use case errors. Any success is reduced to Success(true).
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate

import io.reactivex.Single

import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class ChangeBookingStateUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : ChangeBookingStateUseCase {

    override fun markAsBooked(vendorId: Int): Single<Result<Any, ErrorResponse>> =
        getToUseCaseResponse(conversationRepository.setVendorBooked(vendorId, true))

    override fun markAsNotBooked(vendorId: Int): Single<Result<Any, ErrorResponse>> =
        getToUseCaseResponse(conversationRepository.setVendorBooked(vendorId, false))


    /**
     * Converts repository response to UseCaseResponse
     */
    private fun getToUseCaseResponse(req: Single<Result<Any, CustomError>>): Single<Result<Any, ErrorResponse>> =
        req.onErrorReturn { exception ->
                // Unexpected error
                val error = Unexpected(cause = exception)
                // Wrapped as a Failure so the map below handles it too; Unexpected falls into the
                // else branch and becomes ErrorResponse.Unexpected.
                Failure(error)
            }.map {
                // For example, a repository Failure(BadRequest) becomes Failure(StateNotChanged),
                // and Failure(NoInternet) becomes Failure(ErrorResponse.NoInternet).
                when (it) {
                    is Success -> Success(true)
                    is Failure -> Failure(getToUseCaseError(it.error))
                }
            }

    /**
     * Maps a repository error to a use case error
     */
    private fun getToUseCaseError(e: CustomError): ErrorResponse =
        when (e) {
            is BadRequest -> ChangeBookingStateError.StateNotChanged(e)
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
}
