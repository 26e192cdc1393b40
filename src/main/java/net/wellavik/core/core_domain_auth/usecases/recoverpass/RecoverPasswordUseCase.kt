/*
 * Defines password recovery by email, emitting one Result with any success value or an
 * ErrorResponse.
 */
package net.wellavik.core.core_domain_auth.usecases.recoverpass

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface RecoverPasswordUseCase {
    fun recoverPassword(email: String): Single<Result<Any, ErrorResponse>>
}
