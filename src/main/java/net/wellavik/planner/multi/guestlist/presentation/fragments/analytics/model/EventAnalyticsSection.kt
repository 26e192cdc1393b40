/*
 * Generic titled list shared by the response's three sections, where T fixes the item type for
 * each section.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class EventAnalyticsSection<T>(
    val title: String,
    val itemList: List<T>
)
