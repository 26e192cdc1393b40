/*
 * Groups the data for a guest home as immutable data classes whose every field has a default, so
 * any of them can be built with no arguments. A guest holds group, list, menu and table ids as
 * plain integers rather than nesting those objects. Integer ids default to -1, counts and sizes to
 * 0.
 */
package net.wellavik.core.domain.guest.domain.entities.home

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.core.domain.guest.domain.entities.common.BannerEntity

/**
 * trackingInfo defaults to a new empty JsonObject for each instance, and each list field defaults
 * to an empty list.
 */
data class GuestHomeEntity (
    val banner: BannerEntity? = null,
    val eventList: List<Event> = emptyList(),
    val groupList: List<Group> = emptyList(),
    val guestList: List<Guest> = emptyList(),
    val list: List<Lists> = emptyList(),
    val menuList: List<Menu> = emptyList(),
    val tableList: List<Table> = emptyList(),
    val pendingGuests: PendingGuests = PendingGuests(),
    val showOnboarding: Boolean = false,
    val shareUrl: String = "",
    val trackingInfo: JsonElement = JsonObject()
) {
    data class Event(
        val iconUrl: String = "",
        val id: Int = -1,
        val subtitle: String = "",
        val title: String = ""
    )

    data class Group(
        val canEdit: Boolean = false,
        val canRemove: Boolean = false,
        val id: Int = -1,
        val name: String = ""
    )

    /**
     * relatedGuestList holds Guests, so guests can nest to any depth, and equality compares those
     * nested lists too. parentId alone defaults to null instead of -1.
     */
    data class Guest(
        val id: Int = -1,
        val groupId: Int = -1,
        val listId: Int = -1,
        val menuId: Int = -1,
        val tableId: Int = -1,
        val lastName: String = "",
        val name: String = "",
        val relatedGuestList: List<Guest> = emptyList(),
        val status: Int = -1,
        val parentId: Int? = null
    )

    data class Lists(
        val id: Int = -1,
        val title: String = ""
    )

    data class Menu(
        val id: Int = -1,
        val title: String = ""
    )

    data class PendingGuests(
        val pendingNumber: Int = 0,
        val title: String = ""
    )

    /**
     * customType defaults to a CustomTableType with id -1, never null.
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
