/*
 * Runs the onboarding under Robolectric from OnBoardingActivity's first screen through its two
 * registration steps. It ends at the hand-over to Destination, which the onboarding module is
 * given as the activity to open at the end. A test taps a start button, fills the steps through
 * fillStep1 and fillStep2AndSignUp, and then calls destination, which waits for the activity to
 * finish and reads the intent it started. The backend's "auth" state is read afterwards to check
 * the account that registration made. CookieStore's session is checked, then cleared after each
 * test so that the next one starts signed out.
 */
package net.wellavik.planner.multi.onboarding

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import java.time.Duration
import net.wellavik.core.CoreDomainTest
import net.wellavik.core.core_domain_auth.di.AuthModule
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.launcher.commons.useStandIn
import net.wellavik.launcher.tracking.customviews.TrackingWebView
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.lib_design_system.views.gpdropdown.DropDownPickerMode
import net.wellavik.libraries.lib_design_system.views.gpdropdown.GPDropDown
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText
import net.wellavik.libs.lib_oauth.di.createOAuthModule
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.CitySearchViewIds
import net.wellavik.planner.features.city_search.di.CitySearchModule
import net.wellavik.planner.features.debug_options.di.DebugOptionsModule
import net.wellavik.planner.libs.lib_consent.di.createConsentModule
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieStore
import net.wellavik.planner.multi.onboarding.presentation.di.OnboardingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.AuthHandlers
import stubs.signin.GoogleSignInStandIn
import stubs.signin.signIn

/**
 * The onboarding as the splash opens it (OnBoardingActivity), with the Koin modules
 * MainApplication loads for it, against the backend and sign-in stand-ins: its registration
 * steps to the app's main screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : CoreDomainTest() {

    /** The screen the onboarding ends in (MainActivity in the app). */
    class Destination : Activity()

    /** The tracker as the app starts it, with its tracking page (init's SDK start-up left out, as in the reviews test). */
    private val tracker = module {
        /**
         * A TrackingHelper built directly, with its private trackingWebView set through
         * reflection, so tracking code finds a web view in place. Renaming that field in
         * TrackingHelper makes getDeclaredField throw NoSuchFieldException here.
         */
        single {
            TrackingHelper().also {
                TrackingHelper::class.java.getDeclaredField("trackingWebView").apply { isAccessible = true }
                    .set(it, TrackingWebView(RuntimeEnvironment.getApplication()))
            }
        }
    }

    /**
     * OAuth and consent take their values from KaluesProvider. Destination is the class the
     * onboarding module opens when it ends.
     */
    override fun modules(): List<org.koin.core.module.Module> {
        val app = RuntimeEnvironment.getApplication()
        return listOf(
            tracker,
            createOAuthModule(KaluesProvider.googleSigningRequestIdToken()),
            createConsentModule(KaluesProvider.consentCdnLocation(), KaluesProvider.consentKey(), "ES"),
            AuthModule.createAuthModule(onboardingUrl, network),
            LocationModule.createModule(onboardingUrl, network),
            CitySearchModule.citySearchModule,
            DebugOptionsModule.createModule(app, "8.15.1"),
            OnboardingModule.createOnboardingModule(Destination::class.java, "stand-in-agent")
        )
    }

    /** As the app's start: its hosts (the web host of the tracking page too), the device id, the Facebook SDK. */
    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        useStandIn(app, backend)
        // A fixed ANDROID_ID, so any code reading the device id gets the same value in every test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        FacebookSdk.sdkInitialize(app)
    }

    /**
     * Clearing the cookie after each test keeps one test's session out of the next, since
     * CookieStore is reached directly and not through the Koin modules.
     */
    @After
    fun forgetSession() = CookieStore.setCookie(null)

    /**
     * A getter, so each use asks the backend for its "auth" state again.
     */
    private val store get() = backend.state("auth") { AuthHandlers.Store() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (requests go out on Rx's io threads). */
    private fun idleUntil(what: String, done: () -> Boolean) {
        // Up to 1000 rounds with a 10 ms sleep each, at least ten seconds before it fails. The
        // sleeps let the io threads post their answers back.
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Taps a second after the last tap (the forms drop quicker ones); a design-system button takes taps on its content. */
    private fun View.tap() {
        // A second on the clock first, so the forms' guard against quick taps lets this one
        // through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (findViewById<View>(R.id.emptyStateLayout) ?: this).performClick()
    }

    /**
     * Returns a plain View; callers look up typed fields inside it.
     */
    private fun Activity.form(id: Int): View = findViewById(id)

    private fun openOnboarding(): OnBoardingActivity =
        Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get().also { idle() }

    /** Step 1 (name and email filled in already or here), the role picked, then on to step 2. */
    private fun OnBoardingActivity.fillStep1(password: String, role: DropDownItem, name: String? = null, mail: String? = null) {
        val step1 = form(R.id.register_step1_view)
        // Name and mail are typed only when given. The Google test passes neither, since step 1 is
        // already filled in from the account.
        name?.let { step1.findViewById<GPEditText>(R.id.surname_field).text = it }
        mail?.let { step1.findViewById<GPEditText>(R.id.email_field).text = it }
        step1.findViewById<GPEditText>(R.id.password_field).text = password
        (step1.findViewById<GPDropDown>(R.id.country_drop_down).pickerMode as DropDownPickerMode.SelectMode).onItemSelected(role)
        // The role reaches the form directly through the SelectMode listener; the picker is never
        // opened.
        step1.findViewById<View>(R.id.continue_button).tap()
    }

    /** Step 2: the default country, a town from the city search, the date and the terms, then sign up. */
    private fun OnBoardingActivity.fillStep2AndSignUp() {
        val step2 = form(R.id.register_step2_view)
        // Step 2 is ready once its first dropdown shows the default country, which arrives
        // asynchronously.
        idleUntil("step 2 with the default country") { step2.findViewById<GPDropDown>(R.id.first_drop_down).text == "Uruguay" }
        (step2.findViewById<GPDropDown>(R.id.third_drop_down).pickerMode as DropDownPickerMode.ActionMode).onClick()
        // Here the city search sits in the activity's own fragment manager under the tag
        // "javaClass".
        idleUntil("the city search") { (supportFragmentManager.findFragmentByTag("javaClass") as? CitySearchDialogFragment)?.view != null }
        val cities = supportFragmentManager.findFragmentByTag("javaClass")!!.requireView()
        cities.findViewById<EditText>(CitySearchViewIds.searchInput).setText("punta")
        val list = cities.findViewById<RecyclerView>(CitySearchViewIds.cityList)
        idleUntil("the cities found") { list.findViewHolderForAdapterPosition(0) != null }
        // The first row is tapped through tap, with its one-second wait.
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        (step2.findViewById<GPDropDown>(R.id.second_drop_down).pickerMode as DropDownPickerMode.DateMode).onValueChanged!!(1_790_000_000_000)
        // The check box is clicked directly, without tap's wait.
        step2.findViewById<View>(R.id.first_check_box).performClick()
        step2.findViewById<View>(R.id.done_button).tap()
    }

    /** The main screen the onboarding hands over to, once it has finished. */
    private fun OnBoardingActivity.destination() = shadowOf(this).let { shadow ->
        idleUntil("the hand-over to the main screen") { isFinishing }
        // Read after finishing, so the activity to open has been started by then.
        shadow.nextStartedActivity
    }

    @Test
    fun emailRegistrationRunsToTheMainScreenAndSavesTheChoices() {
        val onboarding = openOnboarding()
        // The view with id first_button starts email registration.
        onboarding.form(R.id.first_button).tap()
        onboarding.fillStep1("secret2", DropDownItem("2", "Groom"), name = "Bruno", mail = "bruno@example.com")
        onboarding.fillStep2AndSignUp()

        val main = onboarding.destination()
        // The started intent must name Destination, the class passed to the onboarding module.
        assertEquals(Destination::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", false))
        val bruno = store.accounts.single()
        // The role is saved as the DropDownItem's first value, 2.
        assertEquals(listOf("Bruno", "bruno@example.com", "2"), listOf(bruno.name, bruno.mail, bruno.role))
        // After the sign-up, CookieStore holds the session of the new account.
        assertEquals(bruno.id.toString(), CookieStore.getCookie()!!.userId)
        // After a finished onboarding, the flag stored under TutorialActivity$Show in default
        // preferences must be true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(onboarding).getBoolean("TutorialActivity\$Show", false))
    }

    @Test
    fun anUnlinkedGoogleAccountSignsUpWithItsDetailsFilledIn() {
        val google = backend.signIn("google", "Luis Gómez", "luis@example.com")
        val onboarding = openOnboarding()
        // The view with id third_button starts the Google chooser for a result.
        onboarding.form(R.id.third_button).tap()
        val chooser = shadowOf(onboarding).nextStartedActivityForResult
        shadowOf(onboarding).receiveResult(chooser.intent, Activity.RESULT_OK, GoogleSignInStandIn.signedIn(google))
        val step1 = onboarding.form(R.id.register_step1_view)
        // Step 1 is filled asynchronously from the Google account, so the test waits for the mail
        // field.
        idleUntil("step 1 filled in") { step1.findViewById<GPEditText>(R.id.email_field).text == "luis@example.com" }
        assertEquals("Luis Gómez", step1.findViewById<GPEditText>(R.id.surname_field).text)

        onboarding.fillStep1("secret3", DropDownItem("1", "Bride"))
        onboarding.fillStep2AndSignUp()

        onboarding.destination()
        val luis = store.accounts.single()
        // The new account is linked to the Google id it signed up with.
        assertEquals(google.id, luis.googleId)
        assertEquals(luis.id.toString(), CookieStore.getCookie()!!.userId)
    }
}
