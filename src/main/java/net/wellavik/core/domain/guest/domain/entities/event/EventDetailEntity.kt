/*
 * Holds an event's details as immutable data: a banner, lists of groups, guests, lists, menus and
 * tables, attendance counts, a share URL and a JSON tracking element. Every property has a
 * default, so an instance can be built with no arguments; ids default to -1, counts to 0 and
 * collections to empty lists. Totals are stored as given and never computed from guestList.
 */
package net.wellavik.core.domain.guest.domain.entities.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.core.domain.guest.domain.entities.common.BannerEntity

data class EventDetailEntity(
    val banner: BannerEntity? = null,
    val groupList: List<Group> = listOf(),
    val guestList: List<Guest> = listOf(),
    val iconUrl: String = "",
    val id: Int = -1,
    val listList: List<Lists> = listOf(),
    val menuList: List<Menu> = listOf(),
    val pendingGuests: PendingGuests = PendingGuests(),
    val tableList: List<Table> = listOf(),
    val title: String = "",
    val totalAttending: Int = 0,
    val totalDeclined: Int = 0,
    val totalGuests: Int = 0,
    val numberOfNotAddedGuests: Int = 0,
    val shareUrl: String = "",
    val trackingInfo: JsonElement = JsonObject(),
) {
    data class Group(
        val canEdit: Boolean = false,
        val id: Int = -1,
        val name: String = "",
    )

    /**
     * Guest nests further Guest values in relatedGuestList; parentId is nullable, while the other
     * ids use -1 when absent.
     */
    data class Guest(
        val id: Int = -1,
        val groupId: Int = -1,
        val listId: Int = -1,
        val menuId: Int = -1,
        val tableId: Int = -1,
        val lastName: String = "",
        val name: String = "",
        val relatedGuestList: List<Guest> = listOf(),
        val status: Int = -1,
        val parentId: Int? = null,
    )

    data class Lists(
        val id: Int = -1,
        val name: String = ""
    )

    data class Menu(
        val id: Int = -1,
        val name: String = "",
    )

    data class PendingGuests(
        val pendingNumber: Int = 0,
        val title: String = "",
    )

    /**
     * customType is never null; by default it holds an id of -1 and an empty title.
     */
    data class Table(
        val customType: CustomTableType = CustomTableType(),
        val id: Int = -1,
        val name: String = "",
        val size: Int = 0,
        val type: String = ""
    )

    data class CustomTableType(
        val id: Int = -1,
        val title: String = ""
    )
}
