/*
 * One menu row pairing a title with its count.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class MenuInfoItem(
    val title: String,
    val count: Int
)
