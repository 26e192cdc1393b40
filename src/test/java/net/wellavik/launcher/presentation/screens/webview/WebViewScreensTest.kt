package net.wellavik.launcher.presentation.screens.webview

import android.content.Intent
import android.util.Base64
import net.wellavik.launcher.StandInLauncherApp
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInLauncherApp::class)
class WebViewScreensTest {

    @After
    fun tearDown() = (RuntimeEnvironment.getApplication() as StandInLauncherApp).close()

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
