/*
 * Records a message in Crashlytics as a non-fatal WebRequestException, visible only inside this
 * module.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.WebRequestException

internal class WebRequestTracker {
    /**
     * The caller's stack is captured with each report.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(WebRequestException(message))
    }
}
