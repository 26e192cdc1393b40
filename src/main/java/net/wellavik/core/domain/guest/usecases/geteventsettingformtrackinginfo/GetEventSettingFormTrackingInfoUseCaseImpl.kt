/*
 * Fetches all events as JSON from the guest event repository and turns the outcome into a typed
 * Result for the caller. An error signalled by the repository stream is first replaced by a
 * Failure carrying Unexpected through UnexpectedErrorMapper, so the map step sees a Result rather
 * than an error. A Success is converted to the requested type, and a Failure's CustomError is
 * translated into an ErrorResponse by the private extension.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

internal class GetEventSettingFormTrackingInfoUseCaseImpl(
    private val guestEventRepository: GuestEventRepository,
) : GetEventSettingFormTrackingInfoUseCase, EntityConverter {

    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> = guestEventRepository
        .getAllEventsJson()
        .onErrorResumeNext(UnexpectedErrorMapper)
        .map { result ->
            when (result) {
                is Success -> {
                    // A conversion that throws yields Failure(Unexpected) instead of an error
                    // signal, so the Single still emits a Result.
                    try {
                        Success<T>(result.value.convert(type))
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }

                is Failure -> {
                    Failure(result.error.toErrorResponse())
                }
            }
        }

    /**
     * NotFound becomes this use case's NotFound2, NoInternet becomes ErrorResponse.NoInternet, and
     * every other CustomError becomes ErrorResponse.Unexpected, each built from the original
     * error.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NotFound -> EventSettingFormTrackingInfoError.NotFound2(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
