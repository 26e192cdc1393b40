/*
 * Top-level analytics payload that combines the attendance totals with three titled item sections;
 * trackingInfo stays an untyped Gson JsonElement, so its shape is not fixed here.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class EventAnalyticsResponse(
    val title: String,
    val iconUrl: String,
    val attendanceInfo: AttendanceInfo,
    val guestStatsInfo: EventAnalyticsSection<GuestStatsItem>,
    val menuInfo: EventAnalyticsSection<MenuInfoItem>,
    val groupsInfo: EventAnalyticsSection<GroupsInfoItem>,
    val trackingInfo: JsonElement
)
