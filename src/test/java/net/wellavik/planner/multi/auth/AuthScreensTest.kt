/*
 * Drives the sign-in, registration and reset-password screens under Robolectric. Each test builds
 * AuthActivity, or ResetPasswordActivity from the intent the login screen started, and fills its
 * design-system fields. It taps through the shared tap helper, then runs the main looper with
 * idleUntil until the backend's answers, which come in on other threads, reach the screen. Tests
 * seed accounts through account and read the backend's "auth" state back to check what
 * registration or a reset wrote. A finished screen is read through returnedCookies, which waits
 * for it to finish and then requires RESULT_OK with a SessionCookies extra.
 */
package net.wellavik.planner.multi.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.facebook.login.FacebookLoginStandIn
import java.time.Duration
import net.wellavik.core.CoreDomainTest
import net.wellavik.core.core_domain_auth.di.AuthModule
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.launcher.commons.legacycode.managers.cookies.SessionCookies
import net.wellavik.libraries.lib_design_system.views.gpdropdown.DropDownPickerMode
import net.wellavik.libraries.lib_design_system.views.gpdropdown.GPDropDown
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText
import net.wellavik.libs.lib_oauth.di.createOAuthModule
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.CitySearchViewIds
import net.wellavik.planner.features.city_search.di.CitySearchModule
import net.wellavik.planner.multi.auth.activities.auth.AuthActivity
import net.wellavik.planner.multi.auth.activities.auth.register.RegisterFragment
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordActivity
import net.wellavik.planner.multi.auth.di.authModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.AuthHandlers
import stubs.signin.GoogleSignInStandIn
import stubs.signin.facebookDomain
import stubs.signin.signIn

/**
 * The sign-in, registration and reset-password screens as the app opens them (AuthActivity, and
 * ResetPasswordActivity from its login screen), with the Koin modules MainApplication loads for
 * them, against the backend and sign-in stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest : CoreDomainTest() {

    /**
     * The modules these screens resolve: OAuth, plus the auth and location domains built on the
     * base class's onboardingUrl and network. It also adds the auth feature and the city search
     * that the registration form opens.
     */
    override fun modules() = listOf(
        createOAuthModule("stand-in-server-client-id"),
        AuthModule.createAuthModule(onboardingUrl, network),
        LocationModule.createModule(onboardingUrl, network),
        authModule("stand-in-agent"),
        CitySearchModule.citySearchModule
    )

    @Before
    fun startFacebook() {
        // as the app's start does, with the SDK's Graph calls kept on this machine
        FacebookSdk.setFacebookDomain(backend.facebookDomain())
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }

    /**
     * A getter, so each use asks the backend for its "auth" state again instead of keeping one
     * reference.
     */
    private val store get() = backend.state("auth") { AuthHandlers.Store() }

    /**
     * Ids follow the list's size, so with an empty store the first account gets 1 and the next 2.
     * The password is secret1, the one the sign-in test types.
     */
    private fun account(mail: String, facebookId: String? = null) =
        AuthHandlers.Account(store.accounts.size + 1, "Ana", mail, "secret1", "1", facebookId, null, null)
            .also { store.accounts.add(it) }

    /**
     * The isRegister extra picks the registration form over the login form. The idle afterwards
     * runs what the activity posted during setup before the test touches its views.
     */
    private fun openAuth(register: Boolean = false): AuthActivity =
        Robolectric.buildActivity(AuthActivity::class.java, Intent().putExtra("isRegister", register)).setup().get()
            .also { idle() }

    /**
     * Runs only the tasks already due on the main looper without moving its clock; work posted
     * with a delay waits for idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (requests go out on Rx's io threads). */
    private fun idleUntil(what: String, done: () -> Boolean) {
        // Up to 1000 rounds with a 10 ms sleep each, so at least ten seconds pass before it gives
        // up.
        repeat(1000) {
            idle()
            if (done()) return
            // The sleep gives the io threads time to answer and post their results back before the
            // next idle.
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The caller picks the view type, and findViewById's null for an id not in the layout is
     * passed on as it is.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** Taps a button a second after the last tap (the screens drop quicker ones); a design-system button takes taps on its content. */
    private fun Activity.tap(id: Int) {
        // Moving the clock a full second clears the screens' interval for dropping quick taps. It
        // also runs anything posted with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // If the view holds an emptyStateLayout child, that child gets the click; otherwise the
        // view itself does.
        view<View>(id).let { it.findViewById<View>(R.id.emptyStateLayout) ?: it }.performClick()
    }

    private fun Activity.signIn(mail: String, password: String) {
        view<GPEditText>(R.id.email_input).text = mail
        view<GPEditText>(R.id.password_input).text = password
        // In these tests the tap on the view with id forgot_button submits the login form; the
        // success test expects the screen to finish with cookies after it.
        tap(R.id.forgot_button)
    }

    private fun Activity.returnedCookies(): SessionCookies {
        // A screen that never calls finish fails here by timeout, before its result is read.
        idleUntil("the screen's result") { isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        // A result without the cookies extra fails this cast, so the test fails here too.
        return shadowOf(this).resultIntent.getSerializableExtra("cookies") as SessionCookies
    }

    @Test
    fun signInWithARegisteredEmailReturnsTheSessionCookies() {
        val ana = account("ana@example.com")

        val cookies = openAuth().apply { signIn("ana@example.com", "secret1") }.returnedCookies()

        // The account id is an Int, and SessionCookies carries it as text, hence toString.
        assertEquals(ana.id.toString(), cookies.userId)
        assertFalse(cookies.phpSessionId.isNullOrEmpty())
    }

    @Test
    fun badInputStaysOnTheFormAndAWrongPasswordShowsNotAuthenticated() {
        account("ana@example.com")
        val login = openAuth()

        // A password of 12345 is refused on the form itself: the field shows the password error,
        // and backend.calls stays empty because no request went out.
        login.signIn("ana@example.com", "12345")
        idle()
        assertEquals(login.getString(R.string.auth_login_password_error), login.view<GPEditText>(R.id.password_input).error)
        assertTrue(backend.calls.isEmpty())

        // A well-formed but wrong password does reach the backend; the refusal comes back as an
        // AlertDialog, read through android.R.id.message, and the screen stays open.
        login.signIn("ana@example.com", "wrong-password")
        idleUntil("the error dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(login.getString(R.string.auth_login_not_authenticated), message.text.toString())
        assertFalse(login.isFinishing)
    }

    @Test
    fun aNewUserRegistersAndThenSignsIn() {
        val register = openAuth(register = true)
        register.view<GPEditText>(R.id.address_input).text = "Bruno"
        register.view<GPEditText>(R.id.email_input).text = "bruno@example.com"
        register.view<GPEditText>(R.id.password_input).text = "secret2"
        // the role and date pickers hand their pick to the form
        (register.view<GPDropDown>(R.id.city_drop_down).pickerMode as DropDownPickerMode.SelectMode)
            .onItemSelected(DropDownItem("2", "Groom"))
        (register.view<GPDropDown>(R.id.state_drop_down).pickerMode as DropDownPickerMode.DateMode)
            .onValueChanged!!(1_790_000_000_000)
        // The default country arrives asynchronously, so the test waits for it before opening the
        // city search that follows it.
        idleUntil("the default country") { register.view<GPDropDown>(R.id.country_drop_down).text == "Uruguay" }
        (register.view<GPDropDown>(R.id.gender_drop_down).pickerMode as DropDownPickerMode.ActionMode).onClick()
        // RegisterFragment adds the city search to its child fragment manager under the tag
        // "javaClass", so the lookup goes through that fragment rather than through the activity.
        pickCity("punta") { register.supportFragmentManager.fragments.first { it is RegisterFragment }.childFragmentManager.findFragmentByTag("javaClass") }
        // The picked city shows in the dropdown with id gender_drop_down.
        assertEquals("Punta del Este", register.view<GPDropDown>(R.id.gender_drop_down).text)
        register.tap(R.id.forgot_button)

        val registered = register.returnedCookies()
        // single also checks that registration created exactly one account, since this test seeds
        // none.
        val bruno = store.accounts.single()
        // The role is stored as the picked DropDownItem's first value, 2, not as its label.
        assertEquals(listOf("Bruno", "2"), listOf(bruno.name, bruno.role))

        val cookies = openAuth().apply { signIn("bruno@example.com", "secret2") }.returnedCookies()
        // Signing in with the new credentials must give the same userId as the cookies from
        // registration.
        assertEquals(registered.userId, cookies.userId)
    }

    /** Searches in the city search the screen opened ([dialog]) and picks the first city found. */
    private fun pickCity(search: String, dialog: () -> Any?) {
        // Polls the supplier, because the dialog is added asynchronously and has a view only once
        // it has been created.
        idleUntil("the city search") { (dialog() as? CitySearchDialogFragment)?.view != null }
        val cities = (dialog() as CitySearchDialogFragment).requireView()
        cities.findViewById<EditText>(CitySearchViewIds.searchInput).setText(search)
        val list = cities.findViewById<RecyclerView>(CitySearchViewIds.cityList)
        // A bound first row means the search results have arrived.
        idleUntil("the cities found") { list.findViewHolderForAdapterPosition(0) != null }
        // A second on the clock keeps the row tap from being dropped as too quick. It also runs
        // anything the search posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    @Test
    fun resetPasswordSendsTheMailAndHandsTheAddressBackToSignIn() {
        account("ana@example.com")
        val login = openAuth()
        // On the login screen the view with id facebook_button starts ResetPasswordActivity for a
        // result. The test builds that screen itself from the started intent.
        login.tap(R.id.facebook_button)
        val started = shadowOf(login).nextStartedActivityForResult
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, started.intent).setup().get()

        reset.view<GPEditText>(R.id.email_input).text = "ana@example.com"
        reset.tap(R.id.sign_in_button)
        // The reset screen is checked through its result code, not through finishing.
        idleUntil("the result") { shadowOf(reset).resultCode == Activity.RESULT_OK }
        assertEquals(listOf("ana@example.com"), store.passwordResets)

        // Hands the reset result back to the login screen by hand, matched on the intent it
        // started; the returned address then fills the login email field.
        shadowOf(login).receiveResult(started.intent, shadowOf(reset).resultCode, shadowOf(reset).resultIntent)
        idle()
        assertEquals("ana@example.com", login.view<GPEditText>(R.id.email_input).text)
    }

    @Test
    fun socialSignInSignsInALinkedAccountAndFillsInTheFormForAnUnlinkedOne() {
        val facebook = backend.signIn("facebook", "Ana", "ana@example.com")
        val ana = account("ana@example.com", facebookId = facebook.id)
        val login = openAuth()
        // The view with id login_button starts the Facebook login for a result. The reply built at
        // the next line carries the backend user's id and token.
        login.tap(R.id.login_button)
        val screen = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_OK, FacebookLoginStandIn.signedIn(screen.intent, facebook.id, facebook.token))
        // The seeded account holds this Facebook id, so the screen signs in and finishes with that
        // account's cookies.
        assertEquals(ana.id.toString(), login.returnedCookies().userId)

        val google = backend.signIn("google", "Luis Gómez", "luis@example.com")
        val other = openAuth()
        // The view with id sign_up_button starts the Google chooser for a result.
        other.tap(R.id.sign_up_button)
        val chooser = shadowOf(other).nextStartedActivityForResult
        shadowOf(other).receiveResult(chooser.intent, Activity.RESULT_OK, GoogleSignInStandIn.signedIn(google))
        // An unlinked Google account does not sign in. The screen switches to the registration
        // form, prefilled with the account's name and mail, and the test waits for that form to
        // appear.
        idleUntil("the registration form") { other.findViewById<View>(R.id.address_input) != null }
        assertEquals("Luis Gómez", other.view<GPEditText>(R.id.address_input).text)
        assertEquals("luis@example.com", other.view<GPEditText>(R.id.email_input).text)
        // A visible date_layout shows that the full registration form is in place.
        assertEquals(View.VISIBLE, other.view<View>(R.id.date_layout).visibility)
        assertFalse(other.isFinishing)
    }
}
