/*
 * Reads an event's form from the guest event repository and returns it as a Result of the type the
 * caller passes in. A repository stream error is first turned into a Failure holding Unexpected,
 * so it arrives as a value instead of as a Single error. Success values are converted via
 * EntityConverter, and failures are translated from CustomError to ErrorResponse, with NotFound
 * mapped to the form-specific NotFound error.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingforminfo

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class GetEventSettingFormInfoUseCaseImpl(private val guestEventRepository: GuestEventRepository) :
    GetEventSettingFormInfoUseCase,
    EntityConverter {
    override fun <T : Any> execute(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // Placing onErrorResumeNext ahead of map routes thrown errors through the same
        // translation: an I/O exception becomes Failure(Unexpected), then
        // ErrorResponse.Unexpected.
        return guestEventRepository.getEventForm(eventId)
            .onErrorResumeNext(SettingFormInfoErrorToFailureMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        // Any exception from convert is caught and returned as
                        // ErrorResponse.Unexpected rather than failing the stream.
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }
    }

    /**
     * The `is NotFound` check tests the imported base NotFound, while the result is the nested
     * GetEventSettingFormInfoError.NotFound, which is written qualified for that reason.
     * NoInternet maps to ErrorResponse.NoInternet, and all else maps to ErrorResponse.Unexpected,
     * with the original error kept as the cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NotFound -> GetEventSettingFormInfoError.NotFound(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }

    /**
     * Stateless resume function that wraps any Throwable in Unexpected, so it ends in the else
     * branch of toErrorResponse.
     */
    private object SettingFormInfoErrorToFailureMapper : Function<Throwable, SingleSource<out Result<EventFormEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<EventFormEntity, CustomError>> =
            Single.just(Failure(Unexpected(cause = error)))
    }
}
