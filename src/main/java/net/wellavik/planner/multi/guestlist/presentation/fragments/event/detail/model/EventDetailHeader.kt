/*
 * Bundles an event's icon URL, title and its total, attending and declined guest counts into one
 * immutable value.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import androidx.annotation.Keep

@Keep
data class EventDetailHeader(val iconUrl: String,
                             val title: String,
                             val guestCount: Int,
                             val attendingGuestCount: Int,
                             val declinedGuestCount: Int)
