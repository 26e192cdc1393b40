/*
 * Covers several Android-facing managers of the planner app under Robolectric; each test builds
 * its own objects and starts Koin only where it needs it, and tearDown stops Koin after each. The
 * tests trace a gallery photo through the cropper, the network checker's three states, delivery of
 * DefaultRxDisposableOwner subscriptions on a TestScheduler, a consent answer surviving into a
 * second ConsentManagerImpl, and which response cookies WebviewCookieHandler copies into the
 * WebView cookie store.
 */
package net.wellavik.planner.android

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.theartofdev.edmodo.cropper.CropImageActivity
import io.reactivex.Observable
import io.reactivex.schedulers.TestScheduler
import okhttp3.Cookie
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.planner.android.managers.di.ImageModule
import net.wellavik.planner.android.managers.handler.WebviewCookieHandler
import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.android.managers.network.NetworkConnectivityChecker
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.libs.lib_consent.di.createConsentModule
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_consent.managers.ConsentManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class PlannerAndroidTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Runs the tasks queued on the main looper, used after clicks and steps whose results are
     * posted back to it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun galleryPhotoGoesThroughTheCropperAndComesBackAsTheCroppedUri() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The picker gets null and the pair 300 to 200 as its Koin parameters.
        val picker = startKoin { modules(ImageModule.getModule()) }.koin.get<ImagePicker> { parametersOf(null, 300 to 200) }

        picker.showImageSourceDialog(activity)
        // The negative button of the source dialog is the one that leads to the gallery pick
        // checked next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        assertEquals(301, pick.requestCode)

        // A real 40 by 30 PNG is written to the cache directory so that the cropper has an image
        // it can decode.
        val photo = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // onCropImage does not start the cropper at once, so the loop below sleeps and idles for
        // up to 10 seconds until the started activity appears.
        picker.onCropImage(activity, Intent().setData(Uri.fromFile(photo)))
        var crop = shadowOf(activity).nextStartedActivityForResult
        val deadline = System.currentTimeMillis() + 10_000
        while (crop == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
            crop = shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(CropImageActivity::class.java.name, crop.intent.component?.className)
        assertEquals(501, crop.requestCode)

        // Building CropImageActivity with the intent it was started with yields the result intent
        // it sets, which the picker turns into the cropped file's Uri.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        val result = shadowOf(cropper).resultIntent
        val cropped = picker.getCroppedImageUri(result)
        assertNotNull(cropped)
        assertTrue(File(cropped!!.path!!).length() > 0)
    }

    @Test
    fun connectivityNeedsAnActiveConnectedNetwork() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val checker = NetworkConnectivityChecker(manager, context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

        // Only an active network in the CONNECTED state counts as valid; a DISCONNECTED one and no
        // active network at all both fail.
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        assertTrue(checker.isValid())
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        assertFalse(checker.isValid())
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(checker.isValid())
    }

    @Test
    fun subscriptionsDeliverOnTheObservingSchedulerUntilCleared() {
        val owner = DefaultRxDisposableOwner()
        val scheduler = TestScheduler()
        val seen = mutableListOf<Int>()

        // Values are observed on the TestScheduler, so nothing reaches seen until triggerActions
        // runs the queued deliveries.
        owner.subscribeObservable(Observable.just(1, 2), observeScheduler = scheduler) { seen += it }
        assertEquals(emptyList<Int>(), seen)
        scheduler.triggerActions()
        assertEquals(listOf(1, 2), seen)

        owner.subscribeObservable(Observable.just(3), observeScheduler = scheduler) { seen += it }
        // Clearing before the scheduler runs drops the pending 3, so the list stays at 1 and 2.
        owner.clearDisposables()
        scheduler.triggerActions()
        assertEquals(listOf(1, 2), seen)
    }

    @Test
    fun theConsentGivenInTheBannerIsKeptAndHandedToWebViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val consent = startKoin { modules(createConsentModule("cdn.consent.test", "domain-1", "ES")) }.koin.get<ConsentManager>()
        consent.initialize(activity)
        val scripts = mutableListOf<String>()
        // Every script the subject emits is collected, so the last one reflects the answer
        // clicked.
        consent.consentJsSubject().subscribe { scripts += it }
        assertTrue(consent.shouldShowBanner())

        consent.showBanner(activity)
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(scripts.last().contains("accepted"))

        // The next start of the app finds the answer and needs no banner.
        val later = ConsentManagerImpl("cdn.consent.test", "domain-1", "ES").apply { initialize(activity) }
        // A second ConsentManagerImpl with the same arguments, initialized on the same activity,
        // finds the answer stored by the first one.
        assertFalse(later.shouldShowBanner())
        assertTrue(later.consentJsSubject().value!!.contains("accepted"))
    }

    @Test
    fun theSignInCookiesOfTheAppsDomainAreCopiedToTheWebViewStore() {
        UrlProvider.initialize(object : PreferenceStore {
            // Only the App$Domain key is answered, which makes wedding.test the domain UrlProvider
            // builds its URLs from.
            override fun getString(key: String, defaultValue: String?) = if (key == "App\$Domain") "wedding.test" else defaultValue
        }, object : StringResolver {
            override fun getString(id: Int) = context.getString(id)
        }, 0)
        val handler = WebviewCookieHandler()
        val web = CookieManager.getInstance()
        // Each cookie string becomes a Set-Cookie header, e.g. "pb_rol=2" turns into the pair
        // "Set-Cookie", "pb_rol=2", and the parsed cookies reach the handler as if that URL had
        // answered.
        fun answer(url: String, vararg cookies: String) = url.toHttpUrl().let { handler.saveFromResponse(it, Cookie.parseAll(it, headersOf(*cookies.flatMap { c -> listOf("Set-Cookie", c) }.toTypedArray()))) }

        answer("https://api.wedding.test/app_users/2.5/auth/signin", "pb_name=Ana", "pb_mail=ana%40mail.test", "PHPSESSID=abc")
        answer("https://api.wedding.test/app_users/2.5/tools/checklist", "pb_rol=2")
        answer("https://api.other.test/auth/signup", "pb_fecha=2027-05-01")

        val stored = web.getCookie(UrlProvider.getWebBaseUrl())
        // Of the five cookies only pb_name and pb_mail from the app domain's sign-in answer are
        // copied; PHPSESSID from the same answer, pb_rol from another path and pb_fecha from
        // another domain are not.
        assertEquals(setOf("pb_name=Ana", "pb_mail=ana%40mail.test"), stored.split("; ").toSet())
        assertNull(web.getCookie("https://api.other.test"))
    }
}
