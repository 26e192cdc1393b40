package net.wellavik.launcher.commons.utils

import com.google.firebase.analytics.FirebaseAnalytics
import net.wellavik.launcher.MainApplication

/**
 * Start-up analytics: the connection type and the app version the session runs with, as user
 * properties of the analytics session.
 */
object AnalyticsTracker {
    fun report(connectionType: String, appVersion: String) {
        val analytics = FirebaseAnalytics.getInstance(MainApplication.instance)
        // Setting a property again replaces its value, so the latest report wins.
        analytics.setUserProperty("connection_type", connectionType)
        analytics.setUserProperty("app_version", appVersion)
    }
}
