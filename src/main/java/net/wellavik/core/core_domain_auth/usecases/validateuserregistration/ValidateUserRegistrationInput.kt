/*
 * Holds the sign-up form values that the registration use case converts into the repository's
 * validation input; only facebookId may be null.
 */
package net.wellavik.core.core_domain_auth.usecases.validateuserregistration

class ValidateUserRegistrationInput(
    val name: String,
    val email: String,
    val password: String,
    val date: String,
    val countryId: String,
    val townId: String,
    val regionId: String,
    val role: String,
    val facebookId: String? = null,
    val bulletin: Boolean,
    val userAgent: String
)
