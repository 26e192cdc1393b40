/*
 * Gson-mapped model of an event analytics payload with attendance counts, group and guest-stat
 * lists, a menu, a banner, a title, an icon and raw tracking data. Every field is nullable and
 * defaults to null, so a missing key leaves null instead of failing. Several keys accept two
 * spellings through SerializedName alternates.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteBannerEntity

/**
 * trackingInfo stays a raw JsonElement, so its shape is not fixed here.
 */
data class RemoteEventAnalyticsEntity(

    val attendanceInfo: AttendanceInfo? = null,

    val banner: RemoteBannerEntity? = null,

    val groupsInfo: GroupsInfo? = null,

    val guestStatsInfo: GuestStatsInfo? = null,

    @SerializedName("iconUrl", alternate = ["iconURL"]) val iconURL: String? = null,

    val menuInfo: MenuInfo? = null,

    val title: String? = null,

    val trackingInfo: JsonElement? = null
) {

    /**
     * The counts are independent; nothing here makes total equal attending plus declined.
     */
    data class AttendanceInfo(

        val attending: Int? = null,

        val declined: Int? = null,

        val total: Int? = null
    )

    data class GroupsInfo(

        @SerializedName("itemList", alternate = ["items"]) val itemList: List<GroupsInfoItem>? = null,

        val title: String? = null
    )

    /**
     * colorHex is read from either "colorHex" or "color".
     */
    data class GroupsInfoItem(

        @SerializedName("colorHex", alternate = ["color"]) val colorHex: String? = null,

        val title: String? = null,

        val count: Int? = null
    )

    data class GuestStatsInfo(

        @SerializedName("itemList", alternate = ["items"]) val itemList: List<GuestStatsInfoItem>? = null,

        val title: String? = null
    )

    /**
     * Each guest-stat item may carry its own icon URL.
     */
    data class GuestStatsInfoItem(

        @SerializedName("iconUrl", alternate = ["iconURL"]) val iconURL: String? = null,

        val title: String? = null,

        val count: Int? = null
    )

    data class MenuInfo(

        @SerializedName("itemList", alternate = ["items"]) val itemList: List<MenuInfoItem>? = null,

        val title: String? = null
    )

    /**
     * Unlike the other items, menu entries carry no icon or color.
     */
    data class MenuInfoItem(

        val title: String? = null,

        val count: Int? = null
    )
}
