/*
 * Reports a message to Crashlytics as a non-fatal HomeDirectoryAPIGetHomeException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.HomeDirectoryAPIGetHomeException

class HomeDirectoryAPIGetHomeTracker {
    /**
     * Each report gets a new exception with the stack at this call.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(HomeDirectoryAPIGetHomeException(message))
    }
}
