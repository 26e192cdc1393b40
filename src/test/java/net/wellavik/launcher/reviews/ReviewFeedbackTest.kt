/*
 * Checks the review feedback step against a backend started for each test. Koin gets the review
 * module pointed at the backend's app_users path, and the global UserSession gets a user id and a
 * device token. The send button is then clicked twice, and the test waits for what the backend
 * stored. It checks that exactly one trimmed review arrived with the session's id, token and app
 * version, and that the done-review marker was written to the default preferences. Koin and
 * UserSession are process-wide, so setUp and tearDown must bracket every test.
 */
package net.wellavik.launcher.reviews

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import net.wellavik.core.core_domain_review.di.createReviewModule
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.useStandIn
import net.wellavik.launcher.reviews.presentation.reviewsstep2.ReviewsStep2View
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.interfaces.Validatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.LauncherHandlers
import stubs.backend.StandInBackend
import uy.com.casamiento.launcher.R

/**
 * The review prompt's feedback step: what the user writes is sent once to the app-users API (the
 * stand-in backend), and the review counts as done.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewFeedbackTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        // the review module, as MainApplication loads it; the feedback step injects its use cases
        val connected = object : Validatable { override fun isValid() = true }
        // The connectivity check always reports valid, so the module never treats the device as
        // offline.
        startKoin { modules(listOf(createReviewModule("https://${backend.host}/app_users/", connected, "uy.com.casamiento.launcher_preferences"))) }
    }

    @After
    fun tearDown() {
        stopKoin()
        // UserSession is global, so the id and token this test sets are put back here; otherwise
        // they would carry into later tests in the same process.
        UserSession.user.userId = "0"
        UserSession.setDeviceToken(null)
        backend.close()
    }

    @Test
    fun feedbackIsSentOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        useStandIn(activity, backend)
        UserSession.user.userId = "42"
        UserSession.setDeviceToken("device-1")
        val view = ReviewsStep2View(activity, RelativeLayout(activity), FrameLayout(activity), TrackingHelper())

        // The surrounding spaces let the assertion below show that the comment is trimmed before
        // it is sent.
        view.findViewById<EditText>(R.id.et_comments).setText("  Love the checklist ")
        view.findViewById<TextView>(R.id.tv_send).performClick()
        // The second click must not lead to a second stored review.
        view.findViewById<TextView>(R.id.tv_send).performClick()

        val reviews = backend.state("launcher") { LauncherHandlers.Store() }.reviews
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms, for at most ten seconds, until the first review is stored. The extra
        // 200 ms after that gives any duplicate from the second click time to arrive before the
        // list is compared.
        while (reviews.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        assertEquals(listOf("Love the checklist"), reviews.map { it.comments })
        assertEquals("42", reviews[0].userId)
        assertEquals("device-1", reviews[0].token)
        assertEquals("8.15.1", reviews[0].appVersion)
        // The marker is read from the default shared preferences of the same activity the view was
        // built with.
        assertEquals("X", PreferenceManager.getDefaultSharedPreferences(activity).getString("HAS_DONE_REVIEW", null))
    }
}
