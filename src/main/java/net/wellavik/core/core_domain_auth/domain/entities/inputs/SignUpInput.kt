package net.wellavik.core.core_domain_auth.domain.entities.inputs

import java.io.File

/**
 * This class functions as input for [AuthRepository.signUp].
 */
class SignUpInput(
        val name: String,
        val email: String,
        val password: String,
        val date: String,
        val countryId: String,
        val townId: String,
        val regionId: String,
        val role: String,
        val facebookId: String?,
        val userAgent: String,
        val bulletin: Boolean,
        val customerId: String,
        val facebookToken: String?,
        val googleToken: String?,
        val type: String,
        val avatar: File?
)
