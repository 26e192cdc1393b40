/*
 * Reports a message to Crashlytics as a non-fatal VendorsDirectoryAPIGetCategoriesException, which
 * is recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPIGetCategoriesException

class VendorsDirectoryAPIGetCategoriesTracker {
    /**
     * The exception is created per call, so each report keeps the caller's stack.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(VendorsDirectoryAPIGetCategoriesException(message))
    }
}
