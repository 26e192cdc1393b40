package net.wellavik.planner.multi.auth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import com.facebook.login.FacebookLoginStandIn
import java.time.Duration
import java.util.Calendar
import net.wellavik.core.core_domain_auth.di.AuthModule
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.launcher.commons.legacycode.managers.cookies.SessionCookies
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText
import net.wellavik.libs.lib_oauth.di.createOAuthModule
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.auth.activities.auth.login.LoginFragment
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterViewState
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModel2
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordActivity
import net.wellavik.planner.multi.auth.di.authModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.AuthHandlers
import stubs.backend.StandInBackend
import stubs.signin.GoogleSignInStandIn
import stubs.signin.facebookDomain
import stubs.signin.signIn

/**
 * Sign in (LoginFragment, placed in its host as AuthActivity places it), registration (the view
 * model RegisterFragment drives) and reset password (ResetPasswordActivity, opened by the login
 * screen), with the Koin modules MainApplication loads for them, against the backend and sign-in
 * stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private lateinit var backend: StandInBackend
    private val network = object : Validatable {
        override fun isValid() = true
    }

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        // as the app's start does, with the SDK's Graph calls kept on this machine
        FacebookSdk.setFacebookDomain(backend.facebookDomain())
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val onboardingUrl = "https://${backend.host}/app_users/2.5/"
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(HttpClientModule.createModule())
            modules(createOAuthModule("stand-in-server-client-id"))
            modules(listOf(AuthModule.createAuthModule(onboardingUrl, network), LocationModule.createModule(onboardingUrl, network)))
            modules(authModule("stand-in-agent"))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private val store get() = backend.state("auth") { AuthHandlers.Store() }

    private fun account(mail: String, facebookId: String? = null) =
        AuthHandlers.Account(store.accounts.size + 1, "Ana", mail, "secret1", "1", facebookId, null, null)
            .also { store.accounts.add(it) }

    /** What AuthActivity hands on when the login screen asks for the registration form. */
    private var registrationAsked: Pair<UserInfo?, AuthType?>? = null

    /** The login screen in its host, as AuthActivity shows it. */
    private fun openLogin(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, LoginFragment.newInstance { info, type -> registrationAsked = info to type })
            .commitNow()
        return host
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (requests go out on Rx's io threads). */
    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** Taps a button a second after the last tap (the screens drop quicker ones); a design-system button takes taps on its inner content. */
    private fun Activity.tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view<View>(id).let { it.findViewById<View>(R.id.emptyStateLayout) ?: it }.performClick()
    }

    private fun Activity.signIn(mail: String, password: String) {
        view<GPEditText>(R.id.email_input).text = mail
        view<GPEditText>(R.id.password_input).text = password
        tap(R.id.forgot_button)
    }

    private fun Activity.returnedCookies(): SessionCookies {
        idleUntil("the screen's result") { isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.getSerializableExtra("cookies") as SessionCookies
    }

    @Test
    fun signInWithARegisteredEmailReturnsTheSessionCookies() {
        val ana = account("ana@example.com")

        val cookies = openLogin().apply { signIn("ana@example.com", "secret1") }.returnedCookies()

        assertEquals(ana.id.toString(), cookies.userId)
        assertFalse(cookies.phpSessionId.isNullOrEmpty())
    }

    @Test
    fun badInputStaysOnTheFormAndAWrongPasswordShowsNotAuthenticated() {
        account("ana@example.com")
        val login = openLogin()

        login.signIn("ana@example.com", "12345")
        idle()
        assertEquals(login.getString(R.string.auth_login_password_error), login.view<GPEditText>(R.id.password_input).error)
        assertTrue(backend.calls.isEmpty())

        login.signIn("ana@example.com", "wrong-password")
        idleUntil("the error dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(login.getString(R.string.auth_login_not_authenticated), message.text.toString())
        assertFalse(login.isFinishing)
    }

    @Test
    fun aNewUserRegistersAndThenSignsIn() {
        val register = GlobalContext.get().koin.get<RegisterViewModel2>()
        val states = mutableListOf<Any?>()
        register.state.observeForever { states += (it as? ViewState.Content<*>)?.value ?: it }
        fun awaitState(state: (Any?) -> Boolean) = idleUntil("the registration state") { states.lastOrNull().let(state) }

        // the form's choices, as RegisterFragment hands them to its view model
        register.setLoading(true)
        awaitState { it is RegisterViewState.CountriesLoaded }
        register.country = (states.last() as RegisterViewState.CountriesLoaded).countries.first { it.id == "1" }
        register.city = City("11", "Punta del Este", "101", "Maldonado")
        register.selectedOption = register.options.first { it.id == "2" }
        register.date = Calendar.getInstance().apply { set(2026, Calendar.OCTOBER, 10) }
        assertTrue(register.checkData(name = "Bruno", email = "bruno@example.com", password = "secret2").isEmpty())

        register.setRoleId("bruno@example.com")
        awaitState { it is RegisterViewState.Idle }
        register.validateUserRegistration(ValidateUserRegistrationInput("Bruno", "bruno@example.com", "secret2",
            "10/10/2026", register.country!!.id, register.city!!.id, register.city!!.region, register.selectedOption!!.id,
            null, true, "stand-in-agent"))
        awaitState { it is RegisterViewState.Empty }
        register.registerUser(RegisterUserInput("Bruno", "bruno@example.com", "secret2", "10/10/2026",
            register.country!!.id, register.city!!.id, register.city!!.region, register.selectedOption!!.id, null,
            "stand-in-agent", true, "device-1", null, null, AuthType.EMAIL.value))
        awaitState { it is RegisterViewState.LoggedIn }
        val registered = (states.last() as RegisterViewState.LoggedIn).cookies
        assertEquals("2", store.accounts.single().role)

        val cookies = openLogin().apply { signIn("bruno@example.com", "secret2") }.returnedCookies()
        assertEquals(registered.userId, cookies.userId)
    }

    @Test
    fun resetPasswordSendsTheMailAndHandsTheAddressBackToSignIn() {
        account("ana@example.com")
        val login = openLogin()
        login.tap(R.id.facebook_button)
        val started = shadowOf(login).nextStartedActivityForResult
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, started.intent).setup().get()

        reset.view<GPEditText>(R.id.email_input).text = "ana@example.com"
        reset.tap(R.id.sign_in_button)
        idleUntil("the result") { shadowOf(reset).resultCode == Activity.RESULT_OK }
        assertEquals(listOf("ana@example.com"), store.passwordResets)

        shadowOf(login).receiveResult(started.intent, shadowOf(reset).resultCode, shadowOf(reset).resultIntent)
        idle()
        assertEquals("ana@example.com", login.view<GPEditText>(R.id.email_input).text)
    }

    @Test
    fun socialSignInSignsInALinkedAccountAndHandsAnUnlinkedOneToRegistration() {
        val facebook = backend.signIn("facebook", "Ana", "ana@example.com")
        val ana = account("ana@example.com", facebookId = facebook.id)
        val login = openLogin()
        login.tap(R.id.login_button)
        val screen = shadowOf(login).nextStartedActivityForResult
        // the host hands every activity result to the app's ActivityResultManager, as AuthActivity does
        receiveSignInResult(login, screen.requestCode, FacebookLoginStandIn.signedIn(screen.intent, facebook.id, facebook.token))
        assertEquals(ana.id.toString(), login.returnedCookies().userId)

        val google = backend.signIn("google", "Luis Gómez", "luis@example.com")
        val other = openLogin()
        other.tap(R.id.sign_up_button)
        val chooser = shadowOf(other).nextStartedActivityForResult
        receiveSignInResult(other, chooser.requestCode, GoogleSignInStandIn.signedIn(google))
        idleUntil("the hand-off to registration") { registrationAsked != null }
        val (info, type) = registrationAsked!!
        assertEquals(AuthType.GOOGLE, type)
        assertEquals("Luis Gómez" to "luis@example.com", info!!.name to info.email)
        assertFalse(other.isFinishing)
    }

    private fun receiveSignInResult(host: Activity, requestCode: Int, data: android.content.Intent) {
        GlobalContext.get().koin.get<net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager>()
            .onActivityResult(requestCode, Activity.RESULT_OK, data)
        idle()
    }
}
