/*
 * Reports a message to Crashlytics as a non-fatal ChecklistAPIGetHomeException, which is recorded
 * rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.ChecklistAPIGetHomeException

class ChecklistAPIGetHomeTracker {
    /**
     * The exception is built here, so its stack shows the caller.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(ChecklistAPIGetHomeException(message))
    }
}
