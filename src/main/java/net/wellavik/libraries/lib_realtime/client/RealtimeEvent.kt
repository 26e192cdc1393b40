/*
 * Holds a realtime event's user, channel, event name and data, and can be built from a map.
 */
package net.wellavik.libraries.lib_realtime.client

import androidx.annotation.Keep

@Keep
class RealtimeEvent(val userId: String, val channelName: String, val eventName: String, val data: String) {
    /**
     * Any key that is missing or not a String becomes an empty string.
     */
    constructor(event: Map<String, Any>) : this(
        userId = event["user_id"] as? String ?: "",
        channelName = event["channel"] as? String ?: "",
        eventName = event["event"] as? String ?: "",
        data = event["data"] as? String ?: ""
    )
}
