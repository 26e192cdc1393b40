/*
 * Checks that ActivityUsageTracker, registered on the Robolectric application, sends one app
 * session each time an activity goes to the background once a custom user id is set. The backend's
 * "launcher" store collects the sessions asynchronously, and the tests poll it with awaitSessions.
 * UserSession is process-wide, so setUp and tearDown clear the custom id and the user id around
 * each test.
 */
package net.wellavik.launcher.commons

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.utils.ActivityUsageTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.LauncherHandlers
import stubs.backend.StandInBackend

/**
 * App-session tracking: each time the app goes to the background, the time it was in front is
 * sent to the app-users API (the stand-in backend), once the user has a custom id.
 */
@RunWith(RobolectricTestRunner::class)
class AppSessionTrackingTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        val context: Context = RuntimeEnvironment.getApplication()
        useStandIn(context, backend)
        // The token stored here comes back as each session's token, "device-1".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("sharedPreferencesToken", "device-1").commit()
        // a sign-in of an earlier test in this process set it
        UserSession.setCustomUserId(null)
    }

    @After
    fun tearDown() {
        UserSession.setCustomUserId(null)
        // Resets the user id that the tests set to "42".
        UserSession.user.userId = "0"
        backend.close()
    }

    @Test
    fun aSessionIsSentEachTimeTheAppGoesToTheBackground() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityUsageTracker())
        // state creates the launcher store if the backend has none; the same list is polled later,
        // so it grows as sessions arrive.
        val sessions = backend.state("launcher") { LauncherHandlers.Store() }.sessions

        // no custom user id yet: nothing is sent, and the session goes on
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        UserSession.setCustomUserId("custom-7")
        UserSession.user.userId = "42"
        // With the custom id now set, this second activity's stop sends the first session.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        awaitSessions(sessions, 1)
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        awaitSessions(sessions, 2)

        // sessionTracked is 0 for the first session sent and 1 for the next, and the user id "42"
        // arrives as the number 42.
        assertEquals(listOf(0, 1), sessions.map { it.sessionTracked })
        assertEquals(listOf("custom-7", "custom-7"), sessions.map { it.customUserId })
        assertEquals(listOf(42, 42), sessions.map { it.userId })
        assertEquals(listOf("device-1", "device-1"), sessions.map { it.token })
        assertEquals("Android", sessions[0].os)
    }

    @Test
    fun aSessionIsSentWhenAnActivityResumedTwiceGoesToTheBackground() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityUsageTracker())
        val sessions = backend.state("launcher") { LauncherHandlers.Store() }.sessions
        UserSession.setCustomUserId("custom-7")
        UserSession.user.userId = "42"

        // a dialog or permission prompt pauses the activity and it resumes before going away
        Robolectric.buildActivity(Activity::class.java).setup().pause().resume().pause().stop()
        // The pause before the second resume sends nothing; only the final stop does, so exactly
        // one session arrives.
        awaitSessions(sessions, 1)

        assertEquals(listOf("custom-7"), sessions.map { it.customUserId })
    }

    private fun awaitSessions(sessions: List<LauncherHandlers.Session>, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to ten seconds; the assert then requires exactly count, so an
        // extra session also fails.
        while (sessions.size < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(count, sessions.size)
    }
}
