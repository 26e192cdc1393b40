/*
 * Checks that the reviews dialog sends a typed comment together with the device details it was
 * created with. It covers both a freshly shown dialog and one the system rebuilds from saved
 * state. The tracker module supplies the TrackingHelper the dialog uses. The test backend's core
 * store records each review received so its fields can be compared.
 */
package net.wellavik.planner.features

import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import net.wellavik.core.CoreDomainTest
import net.wellavik.core.core_domain_review.di.createReviewModule
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.tracking.customviews.TrackingWebView
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.planner.features.reviews.ReviewsFragment
import net.wellavik.planner.features.reviews.ReviewsViewIds
import net.wellavik.planner.features.reviews.di.ReviewsModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.CoreHandlers

@RunWith(RobolectricTestRunner::class)
class ReviewsTest : CoreDomainTest() {

    /**
     * The tracker as the app starts it, with the tracking page it sends events to. (Its web view is
     * made here as init makes it: init also starts the Firebase, Facebook and comScore SDKs.)
     */
    private val tracker = module {
        // One TrackingHelper per container, with UrlProvider set up first inside the same factory
        // because the tracking page's URL comes from it.
        single {
            val app = RuntimeEnvironment.getApplication()
            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            // as MainApplication.initEnvironment: the tracking page is on the web host
            UrlProvider.initialize(object : PreferenceStore {
                // Reads go to the app's default shared preferences, so an unset key returns the
                // given default.
                override fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
            }, object : StringResolver {
                override fun getString(resId: Int) = app.getString(resId)
            }, 0)
            TrackingHelper().also {
                // Reflection writes the private trackingWebView field directly, and renaming that
                // field makes getDeclaredField throw NoSuchFieldException.
                TrackingHelper::class.java.getDeclaredField("trackingWebView").apply { isAccessible = true }.set(it, TrackingWebView(app))
            }
        }
    }

    override fun modules() = listOf(
        PreferencesModule.getModule(), createReviewModule(onboardingUrl, network, "uy.com.casamiento.launcher_preferences"),
        ReviewsModule.reviewsModule, tracker
    )

    @Test
    fun aCommentIsSentWithTheDeviceDetails() {
        var sent = 0
        // The positional strings arrive as id_user, version, system, model and, last,
        // device_token, as the assertion shows. The first callback counts sends.
        val dialog = ReviewsFragment.create("7", "8.15.1", "15", "Pixel", { sent++ }, {}, "push-token")
        dialog.show(hostActivity().supportFragmentManager, "reviews")
        waitUntil { dialog.view != null }

        // The surrounding spaces check trimming: "  Great planner " must arrive as "Great
        // planner".
        dialog.requireView().findViewById<EditText>(ReviewsViewIds.editText).setText("  Great planner ")
        // Tapping the label is what submits the review.
        dialog.requireView().findViewById<TextView>(ReviewsViewIds.label).performClick()
        waitUntil { sent == 1 }

        // single() fails unless exactly one review reached the backend.
        val review = backend.state("core") { CoreHandlers.Store() }.reviews.single()
        assertEquals(
            mapOf("review" to "1", "comments" to "Great planner", "id_user" to "7", "version" to "8.15.1", "system" to "15",
                "model" to "Pixel", "device_token" to "push-token"),
            review
        )
    }

    @Test
    fun aReviewTheSystemRestoresIsSentWithTheDeviceDetails() {
        val activity = hostActivity()
        ReviewsFragment.create("7", "8.15.1", "15", "Pixel", {}, {}, "push-token").show(activity.supportFragmentManager, "reviews")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("reviews")?.view != null }

        // The restored dialog has lost its callbacks, so success is read from the backend rather
        // than from a counter.
        val dialog = restoredActivity(activity).supportFragmentManager.findFragmentByTag("reviews") as ReviewsFragment
        waitUntil { dialog.view != null }
        dialog.requireView().findViewById<EditText>(ReviewsViewIds.editText).setText("Great planner")
        dialog.requireView().findViewById<TextView>(ReviewsViewIds.label).performClick()

        // The list is fetched once and then polled, so the wait relies on the store adding to this
        // same list.
        val reviews = backend.state("core") { CoreHandlers.Store() }.reviews
        waitUntil { reviews.isNotEmpty() }
        val review = reviews.single()
        assertEquals(
            listOf("7", "8.15.1", "15", "Pixel", "push-token"),
            listOf(review["id_user"], review["version"], review["system"], review["model"], review["device_token"])
        )
    }
}
