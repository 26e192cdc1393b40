/*
 * Defines the failures the email validation use case can report, each wrapping the underlying
 * error as its optional cause.
 */
package net.wellavik.core.core_domain_auth.usecases.validateemail

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ValidateEmailError : ErrorResponse() {
    class InvalidEmail(override val cause: Throwable?) : ValidateEmailError()
    class AlreadyRegistered(override val cause: Throwable?) : ValidateEmailError()
    class OtherFailure(override val cause: Throwable?) : ValidateEmailError()
}
