/*
 * Adds an event setting by delegating to GuestEventRepository and translating the outcome for
 * callers. A stream error is first recovered into a Failure holding Unexpected. Each Failure's
 * CustomError is then mapped to an ErrorResponse, and a Success passes through unchanged. Recovery
 * has to run before map so that thrown errors also reach the translation.
 */
package net.wellavik.core.domain.guest.usecases.addeventsetting

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class AddEventSettingUseCaseImpl(private val guestEventRepository: GuestEventRepository) : AddEventSettingUseCase {
    /**
     * If the repository Single errors, for example with an IOException, it emits
     * Failure(Unexpected(cause)), which map turns into ErrorResponse.Unexpected; such errors reach
     * subscribers as a value.
     */
    override fun addEventSetting(title: String, isEnabled: Boolean, isVisible: Boolean): Single<Result<Int, ErrorResponse>> = guestEventRepository.addEventSetting(title, isEnabled, isVisible)
        .onErrorResumeNext(UnexpectedErrorMapper)
        .map { result ->
            when (result) {
                is Success -> result
                is Failure -> Failure(result.error.toErrorResponse())
            }
        }

    /**
     * NotFound and BadRequest both become RequestFailure, NoInternet keeps its own case, and
     * everything else, including Unexpected, falls to ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NotFound,
        is BadRequest -> AddEventSettingError.RequestFailure(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }

    // Turns any stream error into an unexpected failure result
    private object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<Int, CustomError>>> {
        /**
         * The throwable is kept as the cause, so it is still available inside
         * ErrorResponse.Unexpected.
         */
        override fun apply(error: Throwable): SingleSource<Result<Int, CustomError>> = Single.just(Failure(Unexpected(cause = error)))
    }
}
