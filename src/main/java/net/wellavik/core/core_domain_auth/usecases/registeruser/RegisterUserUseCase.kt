/*
 * Invokable registration use case; the caller's KClass picks the type that the repository's
 * success value is converted to.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface RegisterUserUseCase {
    operator fun <T : Any> invoke(input: RegisterUserInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
