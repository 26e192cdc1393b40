/*
 * Sends a message to Crashlytics as a non-fatal GuestlistAPIGetGuestException, which is recorded
 * and not thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIGetGuestException

class GuestlistAPIGetGuestTracker {
    /**
     * Each call captures its own stack in a new exception.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPIGetGuestException(message))
    }
}
