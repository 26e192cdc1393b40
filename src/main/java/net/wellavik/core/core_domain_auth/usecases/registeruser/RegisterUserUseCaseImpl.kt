/*
 * Registers a user: converts the input to SignUpInput, calls AuthRepository.signUp, converts a
 * successful response to the caller's type, and maps failures to ErrorResponse. Errors surface as
 * Failure values on three paths: a synchronous exception before the stream exists, an error from
 * the stream, and a failed conversion of the response.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpInput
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

internal class RegisterUserUseCaseImpl(
    private val authRepository: AuthRepository
) : RegisterUserUseCase, EntityConverter {

    override fun <T : Any> invoke(input: RegisterUserInput, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // Catches exceptions thrown while converting the input or building the repository call;
        // these return an immediate Single of a Failure rather than an error.
        return try {
            val mappedInput: SignUpInput = input.convert(SignUpInput::class)
            authRepository.signUp(mappedInput)
                .onErrorReturn {
                    // Placed before map so that stream errors reach getToUseCaseError as
                    // Unexpected.
                    Failure(error = Unexpected(cause = it))
                }
                .map {
                    when (it) {
                        is Failure -> {
                            Failure(getToUseCaseError(it.error))
                        }
                        is Success -> {
                            // A failed conversion of the response becomes an Unexpected failure
                            try {
                                // onErrorReturn sits upstream and does not cover errors thrown
                                // here, hence the inner try.
                                val userEntity = it.value.convert(type)
                                Success(value = userEntity)
                            } catch (e: Exception) {
                                Failure(ErrorResponse.Unexpected(cause = e))
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            Single.just(
                Failure(
                    error = getToUseCaseError(
                        Unexpected(
                            cause = e
                        )
                    )
                )
            )
        }
    }

    /**
     * Example: a BadRequest from signUp becomes RegisterUserError.NotRegistered wrapping it;
     * NoInternet becomes ErrorResponse.NoInternet; anything else becomes ErrorResponse.Unexpected.
     */
    private fun getToUseCaseError(error: CustomError): ErrorResponse =
        when (error) {
            is BadRequest -> RegisterUserError.NotRegistered(error)
            is NoInternet -> ErrorResponse.NoInternet(error)
            else -> ErrorResponse.Unexpected(error)
        }
}
