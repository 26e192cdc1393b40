/*
 * Reports a message to Crashlytics as a non-fatal VendorsDirectoryAPIGetMessagesException, which
 * is recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPIGetMessagesException

class VendorsDirectoryAPIGetMessagesTracker {
    /**
     * Each call builds its own exception, so the stack trace points at the caller.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(VendorsDirectoryAPIGetMessagesException(message))
    }
}
