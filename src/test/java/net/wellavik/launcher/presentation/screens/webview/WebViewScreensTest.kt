package net.wellavik.launcher.presentation.screens.webview

import android.content.Intent
import android.preference.PreferenceManager
import android.util.Base64
import android.provider.Settings
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptBridge
import net.wellavik.planner.cpp.KaluesProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend

/** The app as MainApplication starts it, its backend the stand-in, which the application starts itself. */
class StandInMainApplication : MainApplication() {
    override fun onCreate() {
        backend = StandInBackend.start()
        // the more menu's rows want icons (MenuAdapter reads each one); these tests don't open it
        backend.state("launcher") { stubs.backend.LauncherHandlers.Store() }.menu.clear()
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "standin-device")
        FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
            .setApplicationId(KaluesProvider.getFirebaseAppId()).setApiKey(KaluesProvider.getFirebaseApiKey())
            .setProjectId("standin").build())
        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            for (key in listOf("App\$Domain", "App\$DomainApi", "App\$DomainApiBp", "App\$DomainWeb", "App\$DomainMobile")) putString(key, backend.host)
        }.commit()
        // MainApplication reads the URLs (AppUsageInitializer) before its initKoin sets them up
        initEnvironment()
        try {
            super.onCreate()
        } catch (e: NoClassDefFoundError) {
            // AppsFlyer lacks a class of its own under the build (reported); what follows it in the start is done here
            initNetwork()
        }
    }

    companion object {
        lateinit var backend: StandInBackend
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInMainApplication::class)
class WebViewScreensTest {

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        StandInMainApplication.backend.close()
    }

    private fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    /** The main screen opens its tabs' web pages; a page's calls on androidAppUsersProxy reach their handlers. */
    @Test
    fun thePagesCallsReachTheirHandlers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

        proxy.updateChecklist("12", false)
        assertEquals("12", activity.sharedViewModel.openTask.value)

        proxy.appShowGuestLayer(1, true)
        assertEquals(true, activity.sharedViewModel.guestLayerVisible.value)

        // the page sets its own bars: the web view model takes them
        proxy.showBars("top", "both")
        assertEquals("top", page.viewModel.barsManager.visibilityMode)
    }
}
