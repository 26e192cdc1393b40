package net.wellavik.launcher.presentation.screens.webview

import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.wellavik.launcher.LauncherStartTest.Companion.idleUntil
import net.wellavik.launcher.LauncherStartTest.Companion.splashOpens
import net.wellavik.launcher.StandInLauncherApp
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.presentation.homescreen.HomeScreenFragment
import net.wellavik.launcher.presentation.databinding.DialogGuestLayerBinding
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptBridge
import net.wellavik.launcher.tracking.customviews.TrackingWebView
import net.wellavik.notifications.BannerView
import net.wellavik.planner.features.city_search.CitySearchViewIds
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.AuthHandlers
import stubs.backend.GuestHandlers
import stubs.backend.HomeHandlers
import stubs.backend.MessagesHandlers

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInLauncherApp::class)
class WebViewScreensTest {

    private val app get() = RuntimeEnvironment.getApplication() as StandInLauncherApp
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        main?.destroy()
        UserSession.user.isLogged = false
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        app.close()
    }

    private fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    private fun View.texts(): List<String> = (this as? TextView)?.let { listOf(it.text.toString()) }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    /** The main screen opens its tabs' web pages; a page's calls on androidAppUsersProxy reach their handlers. */
    @Test
    fun thePagesCallsReachTheirHandlers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        shadowOf(activity.mainLooper).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first()
        val proxy = shadowOf(page.webView).getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptBridge

        proxy.showToast(base64("Saved"))
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())

        proxy.appShare("Our wedding", "https://www.portal.example/w/ana-luis")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Our wedding https://www.portal.example/w/ana-luis",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))

        // a notification the page asks for opens the app at its link
        proxy.createPushNotification("Ana", "Your list changed", "https://www.portal.example/guests")
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("https://www.portal.example/guests", shadowOf(notification.contentIntent).savedIntent.getStringExtra("U"))

        proxy.updateChecklist("12", false)
        assertEquals("12", activity.sharedViewModel.openTask.value)

        // the guest layer shows over the main screen, as the native home shows it, with the couple's answers
        GuestHandlers.store(app.backend).layer.apply { addProperty("countryId", "1"); addProperty("cityDesc", "Montevideo") }
        proxy.appShowGuestLayer(1, true)
        val layer = { activity.supportFragmentManager.findFragmentByTag(GuestLayerDialog::class.java.name) as GuestLayerDialog? }
        idleUntil { "Montevideo" in layer()?.view?.texts().orEmpty() }
        assertEquals(true, layer()!!.dialog?.isShowing)
        // and the page's request to hide it closes it
        proxy.appShowGuestLayer(0, true)
        idleUntil { layer() == null }

        // the page sets its own bars: the web view model takes them
        proxy.showBars("top", "both")
        assertEquals("top", page.viewModel.barsManager.visibilityMode)
    }

    /** A page asks for the guest layer: a signed-in couple with no answers fills it in and Save stores all three; opened again, it shows them. */
    @Test
    fun aPagesGuestLayerFilledInIsSaved() {
        // the couple signed up in Argentina
        app.backend.state("auth") { AuthHandlers.Store() }.signedIn = AuthHandlers.Account(1, "Ana", "ana@example.com", "secret1", "1", null, null, null, "2")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        shadowOf(activity.mainLooper).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first()
        val bridge = shadowOf(page.webView).getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptBridge
        bridge.appShowGuestLayer(1, true)
        val layer = { activity.supportFragmentManager.findFragmentByTag(GuestLayerDialog::class.java.name) as GuestLayerDialog? }
        fillInGuestLayer(layer, "buenos")
        idleUntil { layer() == null }
        assertEquals("""{"cityId":"20","countryId":"2","phone":"099123456","weddingDate":1789171200}""", GuestHandlers.store(app.backend).layer.toString())
        // opened again, the sheet shows the saved answers, the city by its name, and can be saved
        bridge.appShowGuestLayer(1, true)
        idleUntil { app.backend.calls.count { it.startsWith("GET") && it.endsWith("/tools/guestLayer") } == 2 && layer()?.view?.let { DialogGuestLayerBinding.bind(it).loadingView.isShown } == false }
        val form = DialogGuestLayerBinding.bind(layer()!!.requireView())
        assertEquals(listOf("09/12/2026", "Buenos Aires", "099123456"), listOf(form.weddingDate.text, form.city.text, form.phone.text))
        assertTrue(form.save.isEnabled)
    }

    /** With the native home, a page that books a vendor books it on the backend, shows the banner and reloads the home. */
    @Test
    fun aPageBookingAVendorBooksItShowsTheBannerAndRefreshesTheHome() {
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_homescreen_enabled" to "true"))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("TutorialActivity\$Show", true).commit()
        // a signed-up couple's home carries their name
        UserSession.user.isLogged = true
        HomeHandlers.store(app.backend)
            .profile["ownerName"] = "Ana"
        val activity = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().also { main = it }.get()
        idleUntil { (activity.mainViewModel.getCurrentScreen() as? HomeScreenFragment)?.viewModel?.state?.isRequestPending == false }
        val homeLoads = { app.backend.calls.count { it.substringBefore('?').endsWith("/tools/main") } }
        val loadsBefore = homeLoads()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first()
        (shadowOf(page.webView).getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptBridge).vendorBooked("201", true)

        idleUntil { homeLoads() > loadsBefore }
        assertTrue(201 in app.backend.state("messages") { MessagesHandlers.Store("") }.bookedVendors)
        assertTrue((0 until activity.rootLayout.childCount).any { activity.rootLayout.getChildAt(it) is BannerView })
    }

    /** The app's own web views give the location to a page of the app's domain and refuse it to any other page. */
    @Test
    fun onlyThePagesOfTheAppsDomainGetTheLocation() {
        val chrome = shadowOf(TrackingWebView(app)).webChromeClient!!
        val granted = mutableMapOf<String, Boolean>()
        for (origin in listOf("https://${app.backend.host}", "https://maps.example.com")) {
            chrome.onGeolocationPermissionsShowPrompt(origin) { asked, allow, _ -> granted[asked] = allow }
        }
        assertEquals(mapOf("https://${app.backend.host}" to true, "https://maps.example.com" to false), granted)
    }

    companion object {
        /**
         * Fills in the guest layer [sheet] once loaded, as a person does: a date from the picker, the first city
         * the city search finds for [city], a phone typed; then Save.
         */
        fun fillInGuestLayer(sheet: () -> GuestLayerDialog?, city: String) {
            // loaded, with Save off until a date and a city are given
            idleUntil { sheet()?.view?.let { DialogGuestLayerBinding.bind(it).save.isEnabled } == false }
            val form = DialogGuestLayerBinding.bind(sheet()!!.requireView())
            // the fields take a tap once a second has passed since start, as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val fields = listOf(form.weddingDate, form.city, form.phone)
            assertEquals(listOf("Fecha de la boda", "Ciudad de la boda", "Teléfono de contacto"),
                fields.map { it.viewBinding.topLabel.takeIf(View::isShown)?.text.toString() })
            form.weddingDate.viewBinding.value.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 8, 12) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertFalse(form.save.isEnabled)
            form.city.viewBinding.value.performClick()
            val search = { sheet()!!.childFragmentManager.findFragmentByTag("javaClass")?.view }
            idleUntil { search() != null }
            search()!!.findViewById<EditText>(CitySearchViewIds.searchInput).setText(city)
            val cities = search()!!.findViewById<RecyclerView>(CitySearchViewIds.cityList)
            idleUntil { cities.findViewHolderForAdapterPosition(0) != null }
            cities.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            form.phone.input!!.append("099123456")
            // the date and the city picked show in their fields
            assertEquals("09/12/2026", form.weddingDate.text)
            assertTrue(form.city.text!!.startsWith(city, ignoreCase = true))
            form.save.performClick()
        }
    }
}
