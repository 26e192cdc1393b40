package net.wellavik.core.core_domain_auth.domain.entities.inputs

/**
 * This class functions as input for [AuthRepository.signIn]; type is "", "facebook" or "google".
 */
class SignInInput(
        val email: String?,
        val password: String?,
        val userAgent: String?,
        val facebookToken: String?,
        val googleToken: String?,
        val type: String?
)
