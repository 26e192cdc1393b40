/*
 * Sends a message to Crashlytics as a non-fatal ConciergeAPIGetStatusException, which is recorded
 * but never thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.ConciergeAPIGetStatusException

class ConciergeAPIGetStatusTracker {
    /**
     * Each call builds a new exception with the caller's stack.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(ConciergeAPIGetStatusException(message))
    }
}
