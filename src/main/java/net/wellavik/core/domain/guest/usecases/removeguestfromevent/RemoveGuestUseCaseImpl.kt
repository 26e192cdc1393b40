/*
 * Removes guests from an event through the guest-event repository and reshapes its outcome for
 * callers. Stream errors are first turned into Unexpected failures by the nested mapper. Every
 * failure, whatever its kind, is then wrapped as RemoveGuestError.RemoveFailed, while success
 * values pass through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.removeguestfromevent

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

class RemoveGuestUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : RemoveGuestUseCase {
    override fun removeGuests(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> {
        return guestEventRepository
            .removeGuestsFromEvent(eventId, guestIdList)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                // Success is returned as is; an Unexpected from the mapper or any other
                // CustomError from the repository becomes RemoveFailed with that error as its
                // cause.
                when (it) {
                    is Success -> it
                    is Failure -> Failure(it.error.mapError())
                }
            }
    }

    private fun CustomError.mapError(): ErrorResponse {
        // The when has only an else branch, so every CustomError maps to RemoveFailed.
        return when (this) {
            else -> RemoveGuestError.RemoveFailed(this)
        }
    }

    // Turns any stream error into an Unexpected failure result
    private object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }
}
