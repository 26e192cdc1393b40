/*
 * Wraps a raw JSON tracking payload; @Keep stops code shrinking from removing or renaming it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class SendLinkResponse(val trackingInfo: JsonElement)
