/*
 * Fetches the guests not added to an event and returns them as a typed Result. An error from the
 * repository stream is swapped for Failure(Unexpected) by UnexpectedErrorMapper. The map step then
 * converts a Success to the requested type and translates a Failure's CustomError into an
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent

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

internal class GetGuestsNotAddedToEventUseCaseImpl(
    private val guestEventRepository: GuestEventRepository,
) : GetGuestsNotAddedToEventUseCase, EntityConverter {

    override fun <T : Any> execute(
        eventId: Int,
        type: KClass<T>,
    ): Single<Result<T, ErrorResponse>> {
        return guestEventRepository
            .getGuestsNotAdded(eventId)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        // Catching Throwable means even an Error raised during conversion becomes
                        // Failure(Unexpected) rather than failing the Single.
                        try {
                            Success<T>(result.value.convert(type))
                        } catch (e: Throwable) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }

                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }
    }

    /**
     * NotFound maps to this package's NotFound2, NoInternet to ErrorResponse.NoInternet, and
     * anything else to ErrorResponse.Unexpected, each built from the original error.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NotFound -> GuestsNotAddedToEventError.NotFound2(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
