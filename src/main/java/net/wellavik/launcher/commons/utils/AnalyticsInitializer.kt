/*
 * Starts the Facebook SDK, skipping the call when it already reports being initialized.
 */
package net.wellavik.launcher.commons.utils

import android.content.Context
import com.facebook.FacebookSdk

object AnalyticsInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context)
        }
    }

}
