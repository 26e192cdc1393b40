/*
 * Registration-specific ErrorResponse: NotRegistered, carrying an optional cause.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class RegisterUserError : ErrorResponse() {
    class NotRegistered(override val cause: Throwable? = null) : RegisterUserError()
}
