package net.wellavik.planner.multi.onboarding

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.facebook.FacebookSdk
import net.wellavik.core.core_domain_auth.di.AuthModule
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libs.lib_oauth.di.createOAuthModule
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.LoginProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.PlannerRole
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnboardingHomeViewModel2
import net.wellavik.planner.multi.onboarding.presentation.di.OnboardingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.AuthHandlers
import stubs.backend.StandInBackend
import stubs.signin.GoogleSignInStandIn
import stubs.signin.signIn

/**
 * The onboarding's view model driven the way OnBoardingActivity drives it (the steps of the email
 * and the social registration), with the Koin modules MainApplication loads, against the backend
 * and sign-in stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private lateinit var backend: StandInBackend
    private lateinit var activity: Activity
    private lateinit var viewModel: OnboardingHomeViewModel2
    private val states = mutableListOf<Any?>()
    private val network = object : Validatable {
        override fun isValid() = true
    }

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val onboardingUrl = "https://${backend.host}/app_users/2.5/"
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(HttpClientModule.createModule())
            modules(createOAuthModule("stand-in-server-client-id"))
            modules(listOf(AuthModule.createAuthModule(onboardingUrl, network), LocationModule.createModule(onboardingUrl, network)))
            modules(OnboardingModule.createOnboardingModule(Activity::class.java, "stand-in-agent"))
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val koin = GlobalContext.get().koin
        viewModel = koin.get {
            parametersOf(koin.get<FacebookAuthenticator> { parametersOf(activity) }, koin.get<GoogleAuthenticator> { parametersOf(activity) })
        }
        viewModel.viewState.observeForever { states += (it as? ViewState.Content<*>)?.value ?: it }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private val store get() = backend.state("auth") { AuthHandlers.Store() }

    private inline fun <reified T> await(): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            (states.lastOrNull() as? T)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no ${T::class.simpleName}; states: $states")
    }

    /** Step 2's form, as OnBoardingActivity sends it for validation and then for registration. */
    private fun register(name: String, mail: String, role: String) {
        viewModel.validateRegistration(ValidateUserRegistrationInput(name, mail, "secret2", "10/10/2026", "1", "11", "101",
            role, viewModel.name, true, "stand-in-agent"))
        await<HomeState.IdleState>()
        viewModel.registerUser(RegisterUserInput(name, mail, "secret2", "10/10/2026", "1", "11", "101", role, viewModel.name,
            "stand-in-agent", true, "device-1", viewModel.email, viewModel.password, viewModel.authType.providerName))
    }

    @Test
    fun emailRegistrationRunsToTheEndAndSavesTheChoices() {
        viewModel.loadCountries(true)
        assertEquals("Uruguay", await<HomeState.CountriesReceived>().countries.single { it.id == "1" }.desc)
        val groom = viewModel.userTypes.indexOfFirst { it.id == PlannerRole.GROOM.code }

        viewModel.setEmail("bruno@example.com")
        await<HomeState.LoadingState>()
        viewModel.setCredentials("bruno@example.com", "secret2")
        register("Bruno", "bruno@example.com", viewModel.userTypes[groom].id)
        val registered = await<HomeState.AuthenticatedState.Registered>()
        viewModel.goToLogin()

        val account = store.accounts.single()
        assertEquals(account.id.toString(), registered.cookies.userId)
        assertEquals(listOf("Bruno", "bruno@example.com", PlannerRole.GROOM.code), listOf(account.name, account.mail, account.role))
        assertTrue(viewModel.isLoggedIn)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("TutorialActivity\$Show", false))
    }

    @Test
    fun anUnlinkedGoogleAccountRegistersWithItsTokenAndThenSignsIn() {
        val google = backend.signIn("google", "Luis Gómez", "luis@example.com")
        fun chooseGoogleAccount() {
            viewModel.loginWithGoogle()
            GlobalContext.get().koin.get<ActivityResultManager>()
                .onActivityResult(shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, GoogleSignInStandIn.signedIn(google))
        }

        chooseGoogleAccount()
        val notRegistered = await<HomeState.SocialAccountNotRegistered>()
        assertEquals("luis@example.com", notRegistered.userInfo.email)
        register("Luis Gómez", "luis@example.com", PlannerRole.BRIDE.code)
        assertTrue(await<HomeState.AuthenticatedState.Registered>().authType is LoginProvider.GoogleProvider)
        assertEquals(google.id, store.accounts.single().googleId)

        chooseGoogleAccount()
        val signedIn = await<HomeState.AuthenticatedState.LoggedIn>()
        assertEquals(store.accounts.single().id.toString(), signedIn.cookies.userId)
    }
}
