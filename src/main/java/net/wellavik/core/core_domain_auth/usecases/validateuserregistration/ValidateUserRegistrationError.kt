/*
 * Defines the single error reported when a user registration fails validation, with an optional
 * cause.
 */
package net.wellavik.core.core_domain_auth.usecases.validateuserregistration

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ValidateUserRegistrationError : ErrorResponse() {
    class NotValidated(override val cause: Throwable? = null) : ValidateUserRegistrationError()
}
