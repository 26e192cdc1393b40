/*
 * Runs the auth and location use cases against the stub backend that CoreDomainTest supplies,
 * under Robolectric. Each test gets its use cases with get, waits on their results with
 * blockingGet, and checks the unwrapped value or the error type. Some tests also check the
 * backend's recorded state or calls. register and signIn wrap the common inputs so tests change
 * only the fields that matter.
 */
package net.wellavik.core

import java.io.File
import net.wellavik.core.core_domain_auth.di.AuthModule
import net.wellavik.core.core_domain_auth.domain.entities.AuthResponse
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserError
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailError
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationError
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationUseCase
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.core.core_domain_locations.domain.entities.CityEntity
import net.wellavik.core.core_domain_locations.domain.entities.CountryEntity
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListUseCase
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.AuthHandlers
import stubs.signin.signIn

@RunWith(RobolectricTestRunner::class)
class AuthTest : CoreDomainTest() {

    /**
     * Both modules receive the same onboarding URL and network, so auth and location requests
     * reach one backend.
     */
    override fun modules() = listOf(
        AuthModule.createAuthModule(onboardingUrl, network),
        LocationModule.createModule(onboardingUrl, network)
    )

    /**
     * Registers with fixed profile fields; type becomes "facebook" only when a token is passed and
     * is empty otherwise.
     */
    private fun register(email: String, facebookToken: String? = null, avatar: File? = null) =
        get<RegisterUserUseCase>()(RegisterUserInput(
            name = "Ana", email = email, password = "secret1", date = "10/10/2026", countryId = "1", townId = "10",
            regionId = "100", role = "1", userAgent = "test", bulletin = true, customerId = "device-1",
            facebookToken = facebookToken, type = if (facebookToken != null) "facebook" else "", avatar = avatar
        ), AuthResponse::class).blockingGet()

    private fun signIn(input: AuthenticateUserInput) =
        get<AuthenticateUserUseCase>()(input, AuthResponse::class).blockingGet()

    @Test
    fun registeredUserSignsInWithEmailAndFacebook() {
        // The avatar file holds three known bytes so the stored upload can be compared exactly.
        val avatar = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val facebook = backend.signIn("facebook", "Ana", "ana@example.com")
        val registered = register("ana@example.com", facebookToken = facebook.token, avatar = avatar).value()

        val byMail = signIn(AuthenticateUserInput(email = "ana@example.com", password = "secret1", userAgent = "test", type = "")).value()
        // Asks the backend for another token for the same profile instead of reusing the one
        // registered with.
        val nextToken = backend.signIn("facebook", "Ana", "ana@example.com").token
        val byFacebook = signIn(AuthenticateUserInput(facebookToken = nextToken, type = "facebook")).value()

        // Both sign-in paths must resolve to the account that register created.
        assertEquals(registered.cookie.userId, byMail.cookie.userId)
        assertEquals(registered.cookie.userId, byFacebook.cookie.userId)
        // single() also asserts that linking the social login did not create a second account.
        val account = backend.state("auth") { AuthHandlers.Store() }.accounts.single()
        assertArrayEquals(byteArrayOf(1, 2, 3), account.avatar)
    }

    @Test
    fun signInRefusalsMapToTheirErrors() {
        register("ana@example.com")

        // A wrong password for a registered address maps to NotAuthenticated.
        assertTrue(signIn(AuthenticateUserInput(email = "ana@example.com", password = "wrong1", type = "")).error()
            is AuthenticateUserError.NotAuthenticated)
        // No account was registered with this provider's token, so signing in with it maps to
        // SocialAccountNotLinked.
        val google = backend.signIn("google", "Ana", "ana@example.com")
        assertTrue(signIn(AuthenticateUserInput(googleToken = google.token, type = "google")).error()
            is AuthenticateUserError.SocialAccountNotLinked)
        // Registering the same address twice yields an ErrorResponse.
        assertTrue(register("ana@example.com").error() is ErrorResponse)
    }

    @Test
    fun offlineSignInSendsNothing() {
        // online comes from CoreDomainTest. With it false, the use case must fail with NoInternet,
        // and the empty call log shows that no request was sent.
        online = false
        assertTrue(signIn(AuthenticateUserInput(email = "ana@example.com", password = "secret1")).error() is ErrorResponse.NoInternet)
        assertTrue(backend.calls.isEmpty())
    }

    @Test
    fun emailAndRegistrationAreValidated() {
        // Registers the address first so the validator can report it as taken.
        register("ana@example.com")
        val validateEmail = get<ValidateEmailUseCase>()

        // An unused address must yield a value; reading value() is the check.
        validateEmail.validateEmail("bruno@example.com").blockingGet().value()
        assertTrue(validateEmail.validateEmail("ana@example.com").blockingGet().error() is ValidateEmailError.AlreadyRegistered)
        assertTrue(validateEmail.validateEmail("not-an-email").blockingGet().error() is ValidateEmailError.InvalidEmail)

        // Local helper that builds registration input differing only in password.
        fun input(password: String) = ValidateUserRegistrationInput("Bruno", "bruno@example.com", password, "10/10/2026",
            "1", "10", "100", "2", null, false, "test")
        val validate = get<ValidateUserRegistrationUseCase>()
        assertEquals(true, validate(input("secret2")).blockingGet().value())
        // A three-digit password is rejected as NotValidated, while a seven-character one passes.
        assertTrue(validate(input("123")).blockingGet().error() is ValidateUserRegistrationError.NotValidated)
    }

    @Test
    fun passwordRecoveryIsAskedForKnownEmailsOnly() {
        register("ana@example.com")
        val recover = get<RecoverPasswordUseCase>()

        assertEquals(true, recover.recoverPassword("ana@example.com").blockingGet().value())
        // An unknown address returns false rather than an error.
        assertEquals(false, recover.recoverPassword("nobody@example.com").blockingGet().value())
        // Only the known address reached the backend's reset list.
        assertEquals(listOf("ana@example.com"), backend.state("auth") { AuthHandlers.Store() }.passwordResets)
    }

    @Test
    fun countriesAndCitiesAreListed() {
        val countries = get<CountryListUseCase>().getCountries(CountryEntity::class).blockingGet().value()
        val cities = get<SearchCityListUseCase>().searchCities("punta", "1", CityEntity::class).blockingGet().value()

        // The expected list is compared in order, so any change in ordering fails this test.
        assertEquals(listOf("Uruguay", "Argentina"), countries.map { it.desc })
        assertEquals(listOf("Punta del Este"), cities.map { it.desc })
    }
}
