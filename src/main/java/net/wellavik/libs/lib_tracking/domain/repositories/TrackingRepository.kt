/*
 * Contract for sending tracking events and raw JSON info to some destination.
 */
package net.wellavik.libs.lib_tracking.domain.repositories

import com.google.gson.JsonElement

interface TrackingRepository {

    fun sendEvent(category: String, action: String, label: String, eventValue: Int, priority: Int)
    fun sendInfo(trackingInfo: JsonElement)
}
