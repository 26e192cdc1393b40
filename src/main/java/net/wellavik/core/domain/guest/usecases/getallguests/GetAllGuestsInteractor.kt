/*
 * Fetches the guest list from the repository and converts it to the class the caller asks for,
 * reporting every outcome as a Result instead of a stream error. Stream errors are first wrapped
 * as Unexpected Failures. After that, each Failure is sorted by toErrorResponse into a
 * guest-specific, NoInternet or Unexpected response.
 */
package net.wellavik.core.domain.guest.usecases.getallguests

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsError.GetAllGuestsCauseError
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

internal class GetAllGuestsInteractor(
    private val guestRepository: GuestRepository
) : GetAllGuestsUseCase, EntityConverter {

    override fun <T : Any> getAllGuests(type: KClass<T>): Single<Result<T, ErrorResponse>> = guestRepository.getAllGuests()
            .onErrorResumeNext { Single.just(Failure(Unexpected(cause = it))) }
            .map {
                when (it) {
                    is Success -> {
                        try {
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            // Unlike the edit-table flow, a conversion failure here becomes a
                            // generic unexpected response, not the guest-specific error.
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                    is Failure -> Failure(mapError(it.error))
                }
            }

    private fun mapError(e: CustomError): ErrorResponse = e.toErrorResponse()

    private fun CustomError.toErrorResponse(): ErrorResponse {
        // A repository NotFound is the only case mapped to GetAllGuestsCauseError. A stream error
        // wrapped as Unexpected above falls to the else branch.
        return when (this) {
            is NotFound -> GetAllGuestsCauseError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
