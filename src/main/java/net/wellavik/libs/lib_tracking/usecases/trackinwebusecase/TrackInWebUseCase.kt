/*
 * Tracking entry point: invoke sends an event with eventValue defaulting to 0 and priority to 1,
 * while trackInfo sends JSON.
 */
package net.wellavik.libs.lib_tracking.usecases.trackinwebusecase

import com.google.gson.JsonElement

interface TrackInWebUseCase {

    fun trackInfo(info: JsonElement)
    operator fun invoke(
        category: String,
        action: String,
        label: String,
        eventValue: Int = 0,
        priority: Int = 1,
    )
}
