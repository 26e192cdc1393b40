package net.wellavik.launcher.commons.utils

import android.app.Application
import net.wellavik.framework.network.DataServiceProvider
import net.wellavik.launcher.environment.providers.DeviceInfo

/**
 * Usage reporting at start: the Firebase app of the push notifications and the device registration
 * that a new push token goes through.
 */
object AppUsageInitializer {
    fun start(application: Application) {
        // The push Firebase app is set up first, before token handling is configured.
        PushFirebaseInitializer.initialize(application)
        // This call builds the shared ApiClient service if nothing has built it yet.
        PushTokenManager.configure(DataServiceProvider.getDataService(), DeviceInfo.getAppVersionName(application))
    }
}
