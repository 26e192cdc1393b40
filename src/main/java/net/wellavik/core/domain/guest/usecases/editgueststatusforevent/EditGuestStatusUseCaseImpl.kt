/*
 * Sets a status for several guests of an event through the repository and turns the outcome into a
 * Result with ErrorResponse errors. Any stream error from the repository Single is first replaced
 * by a Failure holding Unexpected. The map step then rewrites each Failure through mapError, so
 * callers get errors as values instead of onError.
 */
package net.wellavik.core.domain.guest.usecases.editgueststatusforevent

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

internal class EditGuestStatusUseCaseImpl(

    private val guestEventRepository: GuestEventRepository

) : EditGuestStatusUseCase {

    override fun editGuestStatus(
        eventId: Int,
        guestIdList: List<Int>,
        statusId: Int
    ): Single<Result<Boolean, ErrorResponse>> {

        // The Boolean from the repository passes through untouched, and only the error side is
        // converted.
        return guestEventRepository
            .updateGuestTables(
                eventId = eventId,
                guestIdList = guestIdList,
                statusId = statusId
            )
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                // Any Failure ends up wrapped in EditGuestStatusCause, since mapError has no other
                // branch. This includes a Failure built by UnexpectedErrorMapper.
                when (it) {
                    is Success -> it
                    is Failure -> Failure(mapError(it.error))
                }
            }

    }

    private fun mapError(error: CustomError): ErrorResponse {
        return EditGuestStatusError.EditGuestStatusCause(cause = error)
    }

    /**
     * Turns a thrown error into a successful Single of Failure, so the map step still runs for it.
     */
    private object UnexpectedErrorMapper : Function<Throwable, SingleSource<Result<Boolean, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<Result<Boolean, CustomError>> {

            return Single.just(
                Failure(
                    error = Unexpected(
                        cause = error
                    )
                )
            )

        }
    }

}
