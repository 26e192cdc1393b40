/*
 * Fetches an event's analytics from the guest event repository and hands them back as a Result of
 * the caller's requested type. Stream errors from the repository are turned into a Failure holding
 * Unexpected before mapping, so callers see them as values, not as Single errors. Successful
 * entities go through EntityConverter, and CustomError failures are translated into ErrorResponse,
 * where NotFound becomes the analytics-specific error.
 */
package net.wellavik.core.domain.guest.usecases.geteventanalytics

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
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

class GetEventAnalyticsUseCaseImpl(private val guestEventRepository: GuestEventRepository) : GetEventAnalyticsUseCase, EntityConverter {
    override fun <T : Any> execute(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // The resume step must come before map, so a thrown error is also translated. A timeout,
        // for example, becomes Failure(Unexpected) and then ErrorResponse.Unexpected wrapping it.
        return guestEventRepository.getEventAnalytics(eventId)
            .onErrorResumeNext(AnalyticsErrorToFailureMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        // A conversion exception is caught here and reported as
                        // ErrorResponse.Unexpected, so a bad target type does not error the
                        // stream.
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
     * NotFound maps to EventAnalyticsNotFoundError, NoInternet to ErrorResponse.NoInternet, and
     * anything else, including the mapper's Unexpected, to ErrorResponse.Unexpected. In each case
     * the CustomError is passed along as the cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NotFound -> GetEventAnalyticsError.EventAnalyticsNotFoundError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }

    /**
     * Stateless resume function that turns every Throwable into a successful Single of
     * Failure(Unexpected), keeping the throwable as its cause.
     */
    private object AnalyticsErrorToFailureMapper : Function<Throwable, SingleSource<out Result<EventAnalyticsEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<EventAnalyticsEntity, CustomError>> =
            Single.just(Failure(Unexpected(cause = error)))
    }
}
