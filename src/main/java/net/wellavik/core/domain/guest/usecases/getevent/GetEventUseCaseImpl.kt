/*
 * Loads an event's detail from the guest event repository and delivers it as a Result of whatever
 * type the caller asks for. A repository stream error is first turned into a Failure holding
 * Unexpected, so it reaches the caller as a value rather than as a stream error. A success is
 * converted through EntityConverter, and a failure is remapped from CustomError to ErrorResponse,
 * with NotFound becoming the event-specific error.
 */
package net.wellavik.core.domain.guest.usecases.getevent

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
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

class GetEventUseCaseImpl(private val guestEventRepository: GuestEventRepository) : GetEventUseCase, EntityConverter {
    override fun <T : Any> execute(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // onErrorResumeNext sits before map so that thrown errors pass through the same error
        // mapping: a network exception becomes Failure(Unexpected), then ErrorResponse.Unexpected,
        // with the exception kept as its cause.
        return guestEventRepository.getEventDetail(eventId)
            .onErrorResumeNext(ErrorToFailureMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        // convert may throw when the entity cannot become T; catching it yields
                        // Failure(ErrorResponse.Unexpected) instead of an errored Single.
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
     * NotFound becomes GetEventError.EventNotFoundError and NoInternet becomes
     * ErrorResponse.NoInternet. Every other CustomError, including the Unexpected built by the
     * mapper below, becomes ErrorResponse.Unexpected, and each result keeps the original error as
     * its cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NotFound -> GetEventError.EventNotFoundError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }

    /**
     * Stateless resume function that wraps any Throwable in Unexpected, which then falls into the
     * else branch of toErrorResponse.
     */
    private object ErrorToFailureMapper : Function<Throwable, SingleSource<out Result<EventDetailEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<EventDetailEntity, CustomError>> =
            Single.just(Failure(Unexpected(cause = error)))
    }
}
