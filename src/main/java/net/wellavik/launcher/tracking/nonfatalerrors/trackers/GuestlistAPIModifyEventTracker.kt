/*
 * Reports a message to Crashlytics as a non-fatal GuestlistAPIModifyEventException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIModifyEventException

class GuestlistAPIModifyEventTracker {
    /**
     * Building the exception here captures the caller's stack for each report.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPIModifyEventException(message))
    }
}
