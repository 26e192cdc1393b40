/*
 * Removes a list from an event through GuestEventRepository and turns CustomError failures into
 * ErrorResponse values. DeleteListErrorMapper recovers stream errors into Failure(Unexpected)
 * before map runs, so all failures reach toErrorResponse. Success is emitted unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deletelist

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

internal class DeleteListUseCaseImpl(private val guestEventRepository: GuestEventRepository) :
        DeleteListUseCase{

    override fun delete(listId: Int, eventId: Int): Single<Result<Boolean, ErrorResponse>>{
        // removeListFromEvent takes eventId first, the reverse of this method's parameter order;
        // for example, delete(3, 9) calls removeListFromEvent(9, 3).
        return guestEventRepository.removeListFromEvent(eventId, listId)
                .onErrorResumeNext(DeleteListErrorMapper)
                .map { result ->
                    when(result){
                        is Success -> result
                        is Failure -> Failure(result.error.toErrorResponse())
                    }
                }
    }

    /**
     * NotFound and BadRequest become DeleteListCauseError, and NoInternet becomes
     * ErrorResponse.NoInternet; any other CustomError becomes ErrorResponse.Unexpected wrapping
     * the original error.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
            when (this) {
                is NotFound,
                is BadRequest -> DeleteListCauseError(cause = this)
                is NoInternet -> ErrorResponse.NoInternet(cause = this)
                else -> ErrorResponse.Unexpected(cause = this)
            }
}
