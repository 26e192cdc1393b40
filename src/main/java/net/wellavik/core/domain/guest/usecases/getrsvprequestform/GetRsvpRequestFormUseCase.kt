/*
 * Fetches the RSVP request form from the website repository and returns it as a Single of Result,
 * converted to the caller's type. RsvpRequestFormErrorMapper turns a stream error into a Failure
 * value. The map step then either converts a Success value or translates a Failure's CustomError
 * into an ErrorResponse. Repository errors and conversion exceptions therefore reach the caller as
 * Failure values, not as Single errors.
 */
package net.wellavik.core.domain.guest.usecases.getrsvprequestform

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * Usecase for retrieving the RSVP request form, converted to the requested type.
 * @param guestRsvpRepository Repository for fetching the request form
 */
internal class GetRsvpRequestFormUseCase(
    private val guestRsvpRepository: WebsiteRepository
) : RsvpRequestFormSource, EntityConverter {

    /**
     * The type is handed to convert from EntityConverter, so the same request form can become
     * whatever model the caller asks for.
     */
    override fun <T : Any> getRequestForm(
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // onErrorResumeNext sits before map, so a stream error becomes Failure(Unexpected) and
        // still passes through the Failure branch and mapCustomError below.
        return guestRsvpRepository.getWebsiteRequestForm()
            .onErrorResumeNext(RsvpRequestFormErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> try {
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        // Only Exception subclasses are caught here, so a failed conversion
                        // becomes Failure(Unexpected) instead of erroring the Single.
                        Failure(ErrorResponse.Unexpected(e))
                    }
                    is Failure -> Failure(mapCustomError(result.error))
                }
            }
    }

    /**
     * BadRequest and NotFound both become RsvpNotFoundError, NoInternet keeps its meaning, and any
     * other CustomError becomes ErrorResponse.Unexpected.
     */
    private fun mapCustomError(e: CustomError): ErrorResponse =
        when (e) {
            is BadRequest -> RsvpRequestFormError.RsvpNotFoundError(e)
            is NotFound -> RsvpRequestFormError.RsvpNotFoundError(e)
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
}
