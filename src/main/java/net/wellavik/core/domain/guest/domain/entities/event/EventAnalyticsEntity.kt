package net.wellavik.core.domain.guest.domain.entities.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.core.domain.guest.domain.entities.common.BannerEntity

/**
 * Entity used to fill EventAnalyticsEntity model
 *
 * @property iconUrl Represents the url of the event icon
 * @property title Represents the event title
 * @property guestStatsInfo See GuestStatsInfo
 * @property attendanceInfo See AttendanceInfo
 * @property groupsInfo See GroupsInfo
 * @property menuInfo See MenuInfo
 */
data class EventAnalyticsEntity(
    val attendanceInfo: AttendanceInfo = AttendanceInfo(),
    val banner: BannerEntity = BannerEntity(),
    val groupsInfo: GroupsInfo = GroupsInfo(),
    val guestStatsInfo: GuestStatsInfo = GuestStatsInfo(),
    val iconUrl: String = "",
    val menuInfo: MenuInfo = MenuInfo(),
    val title: String = "",
    val trackingInfo: JsonElement = JsonObject(),
) {

    /**
     * Class which represents the GuestInfoCard
     *
     * @property title Represents the GuestInfoCard title
     * @property itemList Represents the list of items to show in the GuestInfoCard
     */
    data class GuestStatsInfo(
        val itemList: List<GuestStatsInfoItem> = emptyList(),
        val title: String = "",
    )

    /**
     * Class which represents GuestStatsInfoItem
     *
     * @property iconUrl Represents the GuestStatsInfoItem's iconUrl from which is constructed the model
     * @property count Represents the GuestStatsInfoItem's count from which is constructed the model
     * @property title Represents the GuestStatsInfoItem's title from which is constructed the model
     */
    data class GuestStatsInfoItem(
        val iconUrl: String = "",
        val title: String = "",
        val count: Int = 0,
    )

    /**
     * Class which represents AttendanceInfo
     *
     * @property total Represents the attendanceInfo's total from which is constructed the model
     * @property attending Represents the attendanceInfo's attending from which is constructed the model
     * @property declined Represents the attendanceInfo's declined from which is constructed the model
     */
    data class AttendanceInfo(
        val attending: Int = 0,
        val declined: Int = 0,
        val total: Int = 0,
    )

    /**
     * Class which represents GroupsInfoCard
     *
     * @property title Represents the GroupsInfoCard's title from which is constructed the model
     * @property itemList Represents the list of items to show in the GroupsInfoCard
     */
    data class GroupsInfo(
        val itemList: List<GroupsInfoItem> = emptyList(),
        val title: String = "",
    )

    /**
     * Class which represents GroupsInfoItem
     *
     * @property colorHex Represents the GroupsInfoItem's colorHex from which is constructed the model
     * @property count Represents the GroupsInfoItem's count from which is constructed the model
     * @property title Represents the GroupsInfoItem's title from which is constructed the model
     */
    data class GroupsInfoItem(
        val colorHex: String = "",
        val title: String = "",
        val count: Int = 0
    )

    /**
     * Class which represents Menu information
     *
     * @property title Represents the Menu title
     * @property itemList Represents the list of items to show in the Menu information
     */
    data class MenuInfo(
        val itemList: List<MenuInfoItem> = emptyList(),
        val title: String = ""
    )

    /**
     * Class which represents MenuInfoItem information
     *
     * @property title Represents the MenuInfoItem's title from which is constructed the model
     * @property count Represents the MenuInfoItem's count from which is constructed the model
     */
    data class MenuInfoItem(
        val title: String = "",
        val count: Int = 0
    )
}
