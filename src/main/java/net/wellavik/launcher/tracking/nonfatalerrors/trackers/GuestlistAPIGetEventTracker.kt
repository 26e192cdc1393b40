/*
 * Sends a message to Crashlytics as a non-fatal GuestlistAPIGetEventException, which is recorded
 * and not thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIGetEventException

class GuestlistAPIGetEventTracker {
    /**
     * A fresh exception per call keeps the caller's stack.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPIGetEventException(message))
    }
}
