/*
 * Reports a message to Crashlytics as a non-fatal GuestlistAPIImportContactsException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIImportContactsException

class GuestlistAPIImportContactsTracker {
    /**
     * A new exception per call records where track was called from.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPIImportContactsException(message))
    }
}
