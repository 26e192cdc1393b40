/*
 * Tracks app foreground sessions through activity lifecycle callbacks, so it only works once
 * registered with the Application. Resumed activities are added to startedActivities and stopped
 * ones are removed; the first resume into an empty list stamps sessionStart. When a stop empties
 * the list and the session holds a custom user id, one trackAppSession request sends the start and
 * end as epoch seconds plus device data, and SessionTrackCallback logs its outcome. sessionStart
 * is then cleared and sessionTracked set, so all three fields are state shared for the whole
 * process.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.preference.PreferenceManager
import net.wellavik.framework.network.DataServiceProvider
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class ActivityUsageTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Null between sessions. If a stop empties the list while there is no custom user id, it stays
     * set, so the next session reports the earlier start.
     */
    private var sessionStart: Date? = null
    /**
     * False until the first report is sent, then true for the rest of the process; it is sent as 1
     * or 0.
     */
    private var sessionTracked: Boolean = false
    private val startedActivities = ArrayList<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        Timber.tag("LauncherUsersAndroid").d("onActivityResumed: %s", activity.localClassName)
        val wasEmpty = startedActivities.isEmpty()

        if (wasEmpty && sessionStart == null) {
            sessionStart = Date()
        }

        // Each activity is added only once, so a single stop removes it.
        if (!startedActivities.contains(activity)) {
            startedActivities.add(activity)
        }

        Timber.tag("LauncherUsersAndroid").d("onActivityResumed: %d", startedActivities.size)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        Timber.tag("LauncherUsersAndroid").d("onActivityStopped: %s", activity.localClassName)
        var i = 0
        val size: Int
        // A stop that arrives while the list is empty does nothing, so no report is sent.
        if (!startedActivities.isEmpty()) {
            size = startedActivities.size
            while (i < size) {
                // Activity equality is identity, so only this exact instance is removed; a stop
                // for an instance never added leaves the list as it was.
                if (startedActivities[i] == activity) {
                    startedActivities.remove(activity)
                    break
                }
                i++
            }

            Timber.tag("LauncherUsersAndroid").d("onActivityStopped: %d", startedActivities.size)

            // user session
            val userSession = UserSession

            if (startedActivities.isEmpty() && userSession.user.idCustomUser != null) {
                Timber.tag("LauncherUsersAndroid").d("Track app session: App Goes To Background")
                val token = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).getString("sharedPreferencesToken", null)
                val dataService = DataServiceProvider.getDataService()
                val customUserId = userSession.user.idCustomUser
                val sessionTracked = if (this.sessionTracked) 1 else 0
                val operativeSystem = "Android"
                val operativeSystemVersion = Build.VERSION.RELEASE
                val phoneMarque = Build.MANUFACTURER
                val phoneModel = Build.MODEL
                // userId must be decimal text; otherwise parseInt throws NumberFormatException
                // before the request is made and before the state below resets.
                val userId = Integer.parseInt(userSession.user.userId)
                // Truncated to whole seconds. With no recorded start the current time is used, so
                // start equals end. For example, a start at 1,500 ms gives 1 s.
                val sessionStart = if (this.sessionStart != null) TimeUnit.MILLISECONDS.toSeconds(this.sessionStart!!.time) else TimeUnit.MILLISECONDS.toSeconds(Date().time)
                val sessionEnd = TimeUnit.MILLISECONDS.toSeconds(Date().time)

                dataService
                    .trackAppSession(
                        token,
                        "8.15.1",
                        customUserId,
                        sessionTracked,
                        operativeSystem,
                        operativeSystemVersion,
                        phoneMarque,
                        phoneModel,
                        userId,
                        sessionStart,
                        sessionEnd,
                        SessionTrackCallback()
                    )

                // Reset right after the asynchronous call is queued, whether or not it later
                // succeeds.
                this.sessionStart = null
                this.sessionTracked = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
