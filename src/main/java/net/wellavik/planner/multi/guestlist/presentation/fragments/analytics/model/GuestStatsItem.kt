/*
 * One guest statistic row with a title, a count and an icon URL string.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class GuestStatsItem(
    val title: String,
    val count: Int,
    val iconUrl: String
)
