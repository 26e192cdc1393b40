/*
 * Assigns guests to a numbered table through the repository and reports any failure as
 * MoveGuestToTableError.NotMoved. A repository error signal is first converted to
 * Failure(Unexpected). Because of this, it too ends up as NotMoved rather than as an error on the
 * Single.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttotable

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class MoveGuestToTableUseCaseImpl(
    private val guestRepository: GuestRepository
) : MoveGuestToTableUseCase {
    override fun moveGuestsToTable(
        guestIdList: List<Int>,
        idEvent: Int,
        tableNumber: Int
    ): Single<Result<Boolean, ErrorResponse>> =
        guestRepository.assignGuestsToTable(guestIdList, idEvent, tableNumber)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                // A Success passes through unchanged; only a Failure's error is replaced.
                when (it) {
                    is Failure -> Failure(it.error.toErrorResponse())
                    is Success -> it
                }
            }

    /**
     * Every CustomError, whatever its kind, including Unexpected from a thrown error, becomes
     * NotMoved with the original error as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return MoveGuestToTableError.NotMoved(this)
    }

    /**
     * Turns an error on the repository Single into a successful Failure emission so the map step
     * can wrap it as NotMoved.
     */
    private object UnexpectedErrorMapper :
        Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> =
            Single.just(Failure(Unexpected(cause = error)))
    }
}
