/*
 * Requests a password reset through AuthRepository and converts its outcome to the use case's
 * ErrorResponse type. Repository failures and stream errors both end as a Failure passed through
 * toErrorResponse, so repository errors reach subscribers as values rather than as onError.
 */
package net.wellavik.core.core_domain_auth.usecases.recoverpass

import io.reactivex.Single

import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

internal class RecoverPasswordUseCaseImpl(val authRepository: AuthRepository) :
    RecoverPasswordUseCase {

    /**
     * onErrorReturn runs before map, so a stream error first becomes Unexpected and then
     * ErrorResponse.Unexpected; a Success keeps its value, cast to the wider result type.
     */
    override fun recoverPassword(email: String): Single<Result<Any, ErrorResponse>> =
        authRepository.requestPasswordReset(email)
            // Stream errors become an Unexpected failure
            .onErrorReturn { exception ->
                Failure(
                    Unexpected(
                        cause = exception
                    )
                )
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> result as Result<Any, ErrorResponse>
                }
            }

    /**
     * NoInternet maps to ErrorResponse.NoInternet; every other CustomError maps to
     * ErrorResponse.Unexpected.
     */
    fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
