/*
 * Reports a message to Crashlytics as a non-fatal VendorsDirectoryAPIGetFavouritesException, which
 * is recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPIGetFavouritesException

class VendorsDirectoryAPIGetFavouritesTracker {
    /**
     * A new exception per call keeps the stack of whoever called track.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(VendorsDirectoryAPIGetFavouritesException(message))
    }
}
