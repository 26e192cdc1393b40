/*
 * Reports a message to Crashlytics as a non-fatal GuestlistAPICreateGuestException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPICreateGuestException

class GuestlistAPICreateGuestTracker {
    /**
     * Each call creates a new exception, so the caller's stack is kept.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPICreateGuestException(message))
    }
}
