/*
 * Records a message in Crashlytics as a non-fatal GenericException, so the caller keeps running.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GenericException

class GenericErrorTracker {
    /**
     * The stack trace is captured at this call.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GenericException(message))
    }
}
