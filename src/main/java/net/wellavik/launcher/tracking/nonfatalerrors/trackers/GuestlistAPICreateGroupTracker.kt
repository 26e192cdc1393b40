/*
 * Reports a message to Crashlytics as a non-fatal GuestlistAPICreateGroupException, which is
 * recorded rather than thrown.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPICreateGroupException

class GuestlistAPICreateGroupTracker {
    /**
     * Building the exception here records the caller's stack with it.
     */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GuestlistAPICreateGroupException(message))
    }
}
