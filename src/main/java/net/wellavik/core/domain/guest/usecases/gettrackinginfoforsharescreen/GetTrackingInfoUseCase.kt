/*
 * Reads the event JSON from the guest event repository and converts it to the type the caller
 * requests. TrackingInfoErrorMapper replaces stream errors with Failure(Unexpected). The map step
 * then converts a Success value or maps a Failure's CustomError to an ErrorResponse, so results
 * arrive as Result values.
 */
package net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * Usecase for retrieving tracking info for guest.
 * @param guestEventRepository Repository providing the event JSON
 */
internal class GetTrackingInfoUseCase(private val guestEventRepository: GuestEventRepository) : TrackingInfoSource, EntityConverter {

    /**
     * The repository value is a JsonElement, and the whole element is converted to type in one
     * step.
     */
    override fun <T : Any> getTrackingInfo(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return guestEventRepository.getEventJson()
            .onErrorResumeNext(TrackingInfoErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> try {
                        // Conversion exceptions are caught and returned as Failure(Unexpected); a
                        // non-Exception throwable is not caught.
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                    is Failure -> Failure(mapCustomError(result.error))
                }
            }
    }

    /**
     * NotFound becomes TrackingInfoNotFoundError and NoInternet keeps its meaning. BadRequest has
     * no case, so it becomes Unexpected.
     */
    private fun mapCustomError(e: CustomError): ErrorResponse =
        when (e) {
            is NotFound -> TrackingInfoError.TrackingInfoNotFoundError(e)
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
}
