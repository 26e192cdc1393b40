/*
 * Contract for sending tracking info and events through the legacy tracker.
 */
package net.wellavik.libs.lib_tracking.data.datasources.legacytracker

import com.google.gson.JsonElement

interface LegacyTrackerDataSource {

    fun track(info: JsonElement)

    fun trackEvent(category: String, action: String, label: String, value: Int, value2: Int)
}
