/*
 * Carries the sign-up data that RegisterUserUseCase converts to SignUpInput before calling
 * AuthRepository; only the Facebook and Google fields and avatar are optional, defaulting to null.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

import java.io.File

class RegisterUserInput(
    val name: String,
    val email: String,
    val password: String,
    val date: String,
    val countryId: String,
    val townId: String,
    val regionId: String,
    val role: String,
    val facebookId: String? = null,
    val userAgent: String,
    val bulletin: Boolean,
    val customerId: String,
    val facebookToken: String? = null,
    val googleToken: String? = null,
    val type: String,
    val avatar: File? = null
)
