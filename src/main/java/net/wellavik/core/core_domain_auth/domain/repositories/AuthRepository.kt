package net.wellavik.core.core_domain_auth.domain.repositories

import io.reactivex.Single

import net.wellavik.core.core_domain_auth.domain.entities.AuthResponse
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignInInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpValidationInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * Every call returns a Single carrying a Result, so failures are expected as Failure values with a
 * CustomError rather than as stream errors; callers still map stream errors themselves.
 */
interface AuthRepository {

    /**
     * Provides an authentication response model when provided with a [SignInInput] instance.
     * @param input The input data required to execute the interaction with the service responsible
     * for authentication operations.
     * @return An entity representing the response from the authentication service.
     */
    fun signIn(input: SignInInput): Single<Result<AuthResponse, CustomError>>

    /**
     * Ends the user session with the server side.
     * @param csrfToken Security token used in requests requiring authentication.
     */
    fun signOut(csrfToken: String): Single<Result<Any, CustomError>>

    /**
     * Requests a password reset for the user identified by [email].
     * @param email Email address identifying the user.
     */
    fun requestPasswordReset(email: String): Single<Result<Any, CustomError>>

    /**
     * Checks that [email] can be used for a new account.
     */
    fun validateEmail(email: String): Single<Result<Any, CustomError>>

    /**
     * Executes the verification steps to validate a user's sign-up.
     *
     * @param input The input data required to execute the verification process.
     */
    fun validateSignUp(input: SignUpValidationInput): Single<Result<Any, CustomError>>

    /**
     * Executes the steps required to register a user.
     *
     * @param input The input data required to execute the sign-up process.
     */
    fun signUp(input: SignUpInput): Single<Result<AuthResponse, CustomError>>
}
