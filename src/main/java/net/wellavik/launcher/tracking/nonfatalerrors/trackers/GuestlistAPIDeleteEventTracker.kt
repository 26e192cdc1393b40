/*
 * Reports a message to Crashlytics as a non-fatal GuestlistAPIDeleteEventException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIDeleteEventException

class GuestlistAPIDeleteEventTracker {
    /**
     * The exception is created per call, capturing the stack at that point.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPIDeleteEventException(message))
    }
}
