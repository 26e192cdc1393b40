/*
 * Models the guest home response as Gson reads it: one top-level entity holding optional lists of
 * nested events, groups, guests, guest lists, menus and tables. Every property is nullable with a
 * null default, so absent keys stay null instead of failing. Because all constructor parameters
 * have defaults, Kotlin also emits a no-argument constructor that Gson can use, which keeps those
 * defaults.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.home

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteBannerEntity

/**
 * Each alternate pair lets Gson read either key spelling, while writing uses the value name; if
 * both spellings appear, the later one in the JSON wins. trackingInfo stays a raw JsonElement, so
 * any shape parses.
 */
data class RemoteGuestHomeEntity(
    val banner: RemoteBannerEntity? = null,
    @SerializedName(value = "eventList", alternate = ["events"])
    val events: List<Event>? = null,
    @SerializedName(value = "groupList", alternate = ["groups"])
    val groups: List<Group>? = null,
    @SerializedName(value = "guestList", alternate = ["guests"])
    val guests: List<Guest>? = null,
    @SerializedName(value = "list", alternate = ["lists"])
    val lists: List<GuestList>? = null,
    @SerializedName(value = "menuList", alternate = ["menus"])
    val menus: List<Menu>? = null,
    val pendingGuests: PendingGuests? = null,
    val showOnboarding: Boolean? = null,
    @SerializedName(value = "tableList", alternate = ["tables"])
    val tableList: List<Table>? = null,
    val shareUrl: String? = null,
    val trackingInfo: JsonElement? = null,
) {
    data class Event(
        @SerializedName(value = "iconUrl", alternate = ["iconURL"])
        val iconURL: String? = null,
        val id: Int? = null,
        val subtitle: String? = null,
        val title: String? = null,
    )

    /**
     * relatedGuests refers back to Guest, so guests can nest to any depth. The group, list, menu
     * and table ids are plain numbers that nothing here checks against those lists.
     */
    data class Guest(
        val id: Int? = null,
        @SerializedName(value = "groupId", alternate = ["idGroup"])
        val idGroup: Int? = null,
        @SerializedName(value = "listId", alternate = ["idList"])
        val idList: Int? = null,
        @SerializedName(value = "menuId", alternate = ["idMenu"])
        val idMenu: Int? = null,
        @SerializedName(value = "tableId", alternate = ["idTable"])
        val idTable: Int? = null,
        val lastName: String? = null,
        val name: String? = null,
        @SerializedName(value = "relatedGuestList", alternate = ["relatedGuests"])
        val relatedGuests: List<Guest>? = null,
        val status: Int? = null,
        val parentId: Int? = null,
    )

    data class PendingGuests(
        val pendingNumber: Int? = null,
        val title: String? = null,
    )

    data class Group(
        val canEdit: Boolean? = null,
        val canRemove: Boolean? = null,
        val id: Int? = null,
        val name: String? = null,
    )

    /**
     * customType and type can each be null on its own.
     */
    data class Table(
        val customType: CustomTableType? = null,
        val id: Int? = null,
        val name: String? = null,
        val size: Int? = null,
        val type: String? = null,
    )

    data class CustomTableType(
        val id: Int? = null,
        val title: String? = null,
    )

    data class GuestList(
        val id: Int? = null,
        val title: String? = null,
    )

    /**
     * Menu has the same id and title shape as GuestList, but as a separate type it can't be passed
     * where a GuestList is expected.
     */
    data class Menu(
        val id: Int? = null,
        val title: String? = null,
    )
}
