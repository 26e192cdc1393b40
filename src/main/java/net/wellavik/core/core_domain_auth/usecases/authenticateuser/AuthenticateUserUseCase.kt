/*
 * Contract for signing a user in and returning either a value of a type the caller chooses or an
 * ErrorResponse.
 */
package net.wellavik.core.core_domain_auth.usecases.authenticateuser

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Contract for the user authentication use case.
 */
interface AuthenticateUserUseCase {
    /**
     * The authentication response is converted into the class passed as type.
     */
    operator fun <T : Any> invoke(input: AuthenticateUserInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
