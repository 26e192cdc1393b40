/*
 * Failure cases that the authentication use case reports, each an ErrorResponse that can carry the
 * originating repository error.
 */
package net.wellavik.core.core_domain_auth.usecases.authenticateuser

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AuthenticateUserError : ErrorResponse() {
    class NotAuthenticated(override val cause: Throwable? = null) : AuthenticateUserError()
    class TooManyAttempts(override val cause: Throwable? = null) : AuthenticateUserError()
    class SocialAccountNotLinked(override val cause: Throwable? = null) : AuthenticateUserError()
}
