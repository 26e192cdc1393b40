/*
 * Wraps a Gson JsonElement of tracking data; Keep preserves it through code shrinking.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
internal data class EventFormTrackingInfo(val trackingInfo: JsonElement)
