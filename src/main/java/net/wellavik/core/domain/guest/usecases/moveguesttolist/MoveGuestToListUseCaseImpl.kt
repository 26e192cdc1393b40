/*
 * Moves guests into a group by delegating to the repository's seating update, then translating its
 * failures into the error types callers handle. An error signalled by the repository Single is
 * first turned into a Failure holding Unexpected. As a result it reaches callers as a Failure
 * value inside the Result rather than as an error on the Single.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttolist

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class MoveGuestToListUseCaseImpl(
    private val guestRepository: GuestRepository
) : MoveGuestToListUseCase {
    override fun moveGuestsToList(
        guestIdList: List<Int>,
        groupId: Int,
        idEvent: Int
    ): Single<Result<Boolean, ErrorResponse>> =
        guestRepository.updateGuestsSeating(guestIdList, groupId, idEvent)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                // Only the error side is rewritten: a Failure's CustomError is mapped, while a
                // Success passes through unchanged with its Boolean.
                when (it) {
                    is Failure -> Failure(it.error.toErrorResponse())
                    is Success -> it
                }
            }

    /**
     * BadRequest becomes NotMoved and NoInternet becomes ErrorResponse.NoInternet, each keeping
     * the original as cause; any other CustomError becomes ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse() = when (this) {
        is BadRequest -> MoveGuestToListError.NotMoved(cause = this)
        is NoInternet -> ErrorResponse.NoInternet(cause = this)
        else -> ErrorResponse.Unexpected(cause = this)
    }

    /**
     * Used by onErrorResumeNext, so an error from the repository Single becomes a successful
     * emission of Failure(Unexpected) with the exception as cause, which the map step then
     * translates.
     */
    private object UnexpectedErrorMapper :
        Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<Boolean, CustomError>> =
            Single.just(Failure(Unexpected(cause = exception)))
    }
}
