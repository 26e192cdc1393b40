/*
 * Optional sign-in fields that the authentication use case converts into SignInInput before
 * calling the repository.
 */
package net.wellavik.core.core_domain_auth.usecases.authenticateuser

class AuthenticateUserInput(
        val email: String? = null,
        val password: String? = null,
        val userAgent: String? = null,
        val facebookToken: String? = null,
        val googleToken: String? = null,
        val type: String? = null
)
