/*
 * One group row with its count, its title and a color held as a hex string.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class GroupsInfoItem(
    val count: Int,
    val title: String,
    val colorHex: String
)
