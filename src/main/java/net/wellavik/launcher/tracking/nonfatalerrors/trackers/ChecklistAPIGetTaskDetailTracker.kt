/*
 * Reports a message to Crashlytics as a non-fatal ChecklistAPIGetTaskDetailException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.ChecklistAPIGetTaskDetailException

class ChecklistAPIGetTaskDetailTracker {
    /**
     * A fresh exception per call captures the caller's stack.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(ChecklistAPIGetTaskDetailException(message))
    }
}
