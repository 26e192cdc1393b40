/*
 * Records a message in Crashlytics as a non-fatal GuestlistAPIGetHomeException, which is recorded
 * and not thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIGetHomeException

class GuestlistAPIGetHomeTracker {
    /**
     * The stack trace is filled in when the exception is built here.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPIGetHomeException(message))
    }
}
