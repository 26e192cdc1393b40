/*
 * Adapts the remote auth data source to the domain AuthRepository. Sign-out, password reset and
 * email validation pass straight through. Sign-in, sign-up validation and sign-up first turn the
 * domain input into its remote form with EntityConverter. For sign-in and sign-up, the remote
 * Success value is then converted into AuthResponse. Errors come back as Failure values rather
 * than thrown exceptions.
 */
package net.wellavik.core.core_domain_auth.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.RemoteAuthDataSource
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignInInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpValidationInput
import net.wellavik.core.core_domain_auth.domain.entities.AuthResponse
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignInInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpValidationInput
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class AuthRepositoryImpl(
  private val remoteDS: RemoteAuthDataSource,
) : AuthRepository, EntityConverter {

  /**
   * Pass-through: the remote Result, Failure included, reaches the caller unchanged.
   */
  override fun signOut(email: String): Single<Result<Any, CustomError>> {
    return remoteDS.signOut(email)
  }

  override fun requestPasswordReset(email: String): Single<Result<Any, CustomError>> {
    return remoteDS.requestPasswordReset(email)
  }

  override fun validateEmail(email: String): Single<Result<Any, CustomError>> = remoteDS.validateEmail(email)

  override fun signIn(input: SignInInput): Single<Result<AuthResponse, CustomError>> {
    // The try covers only the input conversion and the call that builds the Single; errors the
    // Single emits after subscription are not caught here and reach the subscriber as Rx errors.
    return try {
      remoteDS.signIn(input.convert(RemoteSignInInput::class))
        .map { response ->
          when (response) {
            is Failure -> response
            is Success -> {
              // Catching inside map keeps a response-conversion error as a Failure value, instead
              // of letting map turn the thrown exception into a stream error.
              try {
                val authResponse = response.value.convert(AuthResponse::class)
                Success(authResponse)
              } catch (mapError: Exception) {
                Failure(Unexpected(cause = mapError))
              }
            }
          }
        }
    } catch (e: Exception) {
      // An exception from converting the input or from building the call becomes BadRequest, in a
      // Single that emits it at once without any remote request.
      Single.just<Result<AuthResponse, CustomError>>(Failure(BadRequest(cause = e)))
    }
  }

  override fun validateSignUp(input: SignUpValidationInput): Single<Result<Any, CustomError>> {
    return try {
      // No response mapping here: whatever Result the data source emits is returned as is.
      remoteDS.validateSignUp(input.convert(RemoteSignUpValidationInput::class))
    } catch (e: Exception) {
      Single.just(Failure(BadRequest(cause = e)))
    }
  }

  override fun signUp(input: SignUpInput): Single<Result<AuthResponse, CustomError>> {
    return try {
      remoteDS.signUp(input.convert(RemoteSignUpInput::class))
        .map {
          // Same mapping as signIn: Failure passes through, a Success value is converted to
          // AuthResponse, and a conversion error becomes Unexpected.
          when (it) {
            is Failure -> it
            is Success -> {
              try {
                val authResponse = it.value.convert(AuthResponse::class)
                Success(authResponse)
              } catch (e: Exception) {
                Failure(Unexpected(cause = e))
              }
            }
          }
        }
    } catch (e: Exception) {
      Single.just(Failure(BadRequest(cause = e)))
    }
  }
}
