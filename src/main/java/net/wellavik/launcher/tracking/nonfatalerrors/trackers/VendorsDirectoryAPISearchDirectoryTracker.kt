/*
 * Reports a message to Crashlytics as a non-fatal VendorsDirectoryAPISearchDirectoryException,
 * which is recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPISearchDirectoryException

class VendorsDirectoryAPISearchDirectoryTracker {
    /**
     * A fresh exception per call records the stack at the point of reporting.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(VendorsDirectoryAPISearchDirectoryException(message))
    }
}
