/*
 * Holds the pending guests and a raw JSON tracking element, defaulting to an empty list and an
 * empty object, and is kept from renaming by shrinking.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuest

@Keep
internal data class PendingGuestsResponse(
    val guests: List<PendingGuest> = emptyList(),
    val trackingInfo: JsonElement = JsonObject()
)
