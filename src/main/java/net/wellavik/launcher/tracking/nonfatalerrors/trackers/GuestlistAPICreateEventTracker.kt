/*
 * Reports a message to Crashlytics as a non-fatal GuestlistAPICreateEventException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPICreateEventException

class GuestlistAPICreateEventTracker {
    /**
     * A new exception per call carries the stack of its caller.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPICreateEventException(message))
    }
}
