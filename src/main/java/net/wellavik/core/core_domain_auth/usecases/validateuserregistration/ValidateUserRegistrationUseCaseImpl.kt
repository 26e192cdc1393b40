/*
 * Validates sign-up data by converting the input to the repository's validation model, calling the
 * repository and reducing the outcome to success or a use-case error. Exceptions thrown while
 * building the call, stream errors and repository failures all end as a Failure value instead of
 * an error signal.
 */
package net.wellavik.core.core_domain_auth.usecases.validateuserregistration

import io.reactivex.Single

import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpValidationInput
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class ValidateUserRegistrationUseCaseImpl(
    private val authRepository: AuthRepository
) : ValidateUserRegistrationUseCase, EntityConverter {

    /**
     * Any BadRequest, whatever its details, becomes NotValidated; NoInternet keeps its kind and
     * everything else is Unexpected.
     */
    private fun getToUseCaseError(e: CustomError): ErrorResponse {
        return when (e) {
            is BadRequest -> ValidateUserRegistrationError.NotValidated(e)
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
    }

    override fun invoke(
        input: ValidateUserRegistrationInput
    ): Single<Result<Any, ErrorResponse>> {
        // The catch only sees exceptions thrown while the stream is built, such as from convert,
        // not errors the Single emits later.
        return try {
            authRepository.validateSignUp(input.convert(SignUpValidationInput::class))
                // Stream errors become unexpected failures
                .onErrorReturn { Failure(Unexpected(cause = it)) }
                .map {
                    // The repository's success value is discarded and replaced by true.
                    when (it) {
                        is Failure -> Failure(getToUseCaseError(it.error))
                        is Success -> Success(true)
                    }
                }
        } catch (e: Exception) {
            Single.just(
                Failure(
                    getToUseCaseError(
                        Unexpected(cause = e)
                    )
                )
            )
        }
    }

}
