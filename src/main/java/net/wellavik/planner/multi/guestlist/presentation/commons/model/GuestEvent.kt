/*
 * Holds an event row's optional id, two text lines and icon url.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
data class GuestEvent(
    val id: Int?,
    val title: String,
    val subtitle: String,
    val iconUrl: String
)
