/*
 * Signs a user in through AuthRepository and converts the AuthResponse into the caller's requested
 * type. Repository CustomErrors are mapped to ErrorResponse cases, and thrown exceptions become
 * Unexpected failures instead of stream errors.
 */
package net.wellavik.core.core_domain_auth.usecases.authenticateuser

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignInInput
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

class AuthenticateUserUseCaseImpl(private val authRepository: AuthRepository) : AuthenticateUserUseCase, EntityConverter {

    override fun <T : Any> invoke(input: AuthenticateUserInput, type: KClass<T>): Single<Result<T, ErrorResponse>> =
            try {
                // The input is converted eagerly, so a throwing convert reaches the outer catch.
                // onErrorReturn sends stream errors through the Failure branch below.
                authRepository
                        .signIn(input.convert(SignInInput::class))
                        .onErrorReturn { Failure(Unexpected(null, it)) }
                        .map {
                            when (it) {
                                is Success -> {
                                    try {
                                        Success(it.value.convert(type))
                                    } catch (e: Exception) {
                                        // This is the ErrorResponse subtype, not the imported
                                        // repository Unexpected.
                                        Failure(ErrorResponse.Unexpected(e))
                                    }
                                }
                                is Failure -> Failure(getToUseCaseError(it.error))
                            }
                        }
            } catch (e: Exception) {
                // Reached when signIn or the input conversion throws while the chain is built, and
                // yields ErrorResponse.Unexpected.
                Single.just(Failure(getToUseCaseError(Unexpected(null, e))))
            }


    /**
     * Converts [CustomError] instances from the repository to instances from [AuthenticateUserError].
     * @param e [CustomError] descendant obtained from [AuthRepository].
     */
    private fun getToUseCaseError(e: CustomError): ErrorResponse {
        // Only BadRequest and NoInternet get dedicated cases. Every other CustomError becomes
        // ErrorResponse.Unexpected wrapping it.
        return when (e) {
            is BadRequest -> when (e.reference) {
                // For example, reference 26020 yields SocialAccountNotLinked, while an unlisted
                // reference such as 400 yields NotAuthenticated.
                26010, 26020 -> AuthenticateUserError.SocialAccountNotLinked(e)
                26100 -> AuthenticateUserError.TooManyAttempts(e)
                else -> AuthenticateUserError.NotAuthenticated(e)
            }
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
    }
}
