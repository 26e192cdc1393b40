/*
 * Imports guests by converting the input into the repository's entity input class, calling the
 * repository and turning every outcome into a Result. Errors signalled by the repository's Single
 * are caught first and wrapped as Failure values, then each failure is rewritten into a use-case
 * error, while Success passes through untouched.
 */
package net.wellavik.core.domain.guest.usecases.importguest

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

internal class ImportGuestUseCaseImpl(private val guestRepository: GuestRepository) :
    ImportGuestUseCase, EntityConverter {

    /**
     * NotFound and BadRequest become NotImported and NoInternet keeps its kind. Anything else,
     * including the Unexpected built below, becomes ErrorResponse.Unexpected, and the original
     * error is kept as the cause.
     */
    private fun getToUseCaseError(error: CustomError): ErrorResponse {
        return when (error) {
            is NotFound, is BadRequest -> ImportGuestError.NotImported(error)
            is NoInternet -> ErrorResponse.NoInternet(error)
            else -> ErrorResponse.Unexpected(error)
        }
    }

    override fun invoke(
        input: ImportGuestInput,
    ): Single<Result<Boolean, ErrorResponse>> {
        return guestRepository.importGuests(
            input.convert(net.wellavik.core.domain.guest.domain.entities.inputs.ImportGuestInput::class)
        ).onErrorResumeNext {
            Single.just(Failure(Unexpected(cause = it)))
        }.map {
            when (it) {
                is Failure -> Failure(getToUseCaseError(it.error))
                is Success -> it
            }
        }
    }
}
