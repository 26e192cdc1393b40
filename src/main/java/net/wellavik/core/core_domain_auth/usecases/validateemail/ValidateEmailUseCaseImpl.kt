/*
 * Asks the repository to validate an email and rewrites its failures into use-case errors, passing
 * successes through unchanged.
 */
package net.wellavik.core.core_domain_auth.usecases.validateemail

import io.reactivex.Single

import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class ValidateEmailUseCaseImpl(private val authRepository: AuthRepository) : ValidateEmailUseCase {

    override fun validateEmail(email: String): Single<Result<Any, ErrorResponse>> =
        authRepository.validateEmail(email)
            // Stream errors become unexpected failures
            .onErrorReturn { Failure(Unexpected(cause = it)) }
            .map {
                // onErrorReturn runs first, so even a stream error reaches this mapping and is
                // translated rather than surfacing as an onError signal.
                when (it) {
                    is Failure -> Failure(toUseCaseError(it.error))
                    is Success -> it
                }
            }

    /**
     * NoInternet maps to its ErrorResponse counterpart, and every other error, including the
     * Unexpected built from a stream error, becomes ErrorResponse.Unexpected. For a BadRequest,
     * reference 20591 gives AlreadyRegistered, 20592 gives InvalidEmail and any other reference
     * gives OtherFailure.
     */
    private fun toUseCaseError(e: CustomError): ErrorResponse = when (e) {
        is BadRequest -> when (e.reference) {
            20591 -> ValidateEmailError.AlreadyRegistered(e)
            20592 -> ValidateEmailError.InvalidEmail(e)
            else -> ValidateEmailError.OtherFailure(e)
        }
        is NoInternet -> ErrorResponse.NoInternet(e)
        else -> ErrorResponse.Unexpected(e)
    }
}
