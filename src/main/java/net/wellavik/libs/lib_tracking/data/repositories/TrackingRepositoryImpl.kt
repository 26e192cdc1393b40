/*
 * Repository that forwards tracking info and events unchanged to the injected legacy data source.
 */
package net.wellavik.libs.lib_tracking.data.repositories

import com.google.gson.JsonElement
import net.wellavik.libs.lib_tracking.data.datasources.legacytracker.LegacyTrackerDataSource
import net.wellavik.libs.lib_tracking.domain.repositories.TrackingRepository

internal class TrackingRepositoryImpl(private val legacyDS: LegacyTrackerDataSource) :
    TrackingRepository {

    /**
     * The JsonElement is passed as is; LegacyTrackerDataSourceImpl parses it and drops info that
     * fails to parse.
     */
    override fun sendInfo(info: JsonElement) {
        legacyDS.track(info)
    }

    override fun sendEvent(category: String, action: String, label: String, value: Int, value2: Int) {
        legacyDS.trackEvent(category, action, label, value, value2)
    }
}
