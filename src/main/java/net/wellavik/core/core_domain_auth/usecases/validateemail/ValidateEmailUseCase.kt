/*
 * Declares email validation as a call returning a Single that emits either success or an
 * ErrorResponse.
 */
package net.wellavik.core.core_domain_auth.usecases.validateemail

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface ValidateEmailUseCase {
    fun validateEmail(email: String): Single<Result<Any, ErrorResponse>>
}
