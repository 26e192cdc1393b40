/*
 * Models an event detail payload that Gson reads from the remote guest source: a top-level entity
 * with nested lists of groups, guests, lists, menus and tables. Guests point at groups, lists,
 * menus and tables by integer id rather than embedding them, and can nest related guests. Every
 * property is nullable with a null default, so a missing JSON key leaves its field null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteBannerEntity

data class RemoteEventDetailEntity(
    val banner: RemoteBannerEntity? = null,
    @SerializedName(value = "groupList", alternate = ["groups"]) val groups: List<Group>? = null,
    @SerializedName(
        value = "guestList",
        alternate = ["guests"],
    ) val guests: List<Guest>? = null,
    @SerializedName(value = "iconUrl", alternate = ["iconURL"]) val iconURL: String? = null,
    val id: Int? = null,
    @SerializedName(value = "listList", alternate = ["lists"]) val lists: List<Lists>? = null,
    @SerializedName(value = "menuList", alternate = ["menus"]) val menus: List<Menu>? = null,
    val pendingGuests: PendingGuests? = null,
    @SerializedName(value = "tableList", alternate = ["tables"]) val tables: List<Table>? = null,
    val title: String? = null,
    val totalAttending: Int? = null,
    val totalDeclined: Int? = null,
    val totalGuests: Int? = null,
    val numberOfNotAddedGuests: Int? = null,
    val shareUrl: String? = null,
    val trackingInfo: JsonElement? = null,
) {
    data class Group(
        val canEdit: Boolean? = null,
        val id: Int? = null,
        val name: String? = null,
    )

    /**
     * The id fields refer to entries in the enclosing entity's groups, lists, menus and tables.
     * Since relatedGuests is itself a list of Guest, nesting can go to any depth.
     */
    data class Guest(
        val id: Int? = null,
        @SerializedName(value = "groupId", alternate = ["idGroup"]) val idGroup: Int? = null,
        @SerializedName(value = "listId", alternate = ["idList"]) val idList: Int? = null,
        @SerializedName(value = "menuId", alternate = ["idMenu"]) val idMenu: Int? = null,
        @SerializedName(value = "tableId", alternate = ["idTable"]) val idTable: Int? = null,
        val lastName: String? = null,
        val name: String? = null,
        @SerializedName(
            value = "relatedGuestList",
            alternate = ["relatedGuests"],
        ) val relatedGuests: List<Guest>? = null,
        val status: Int? = null,
        val parentId: Int? = null,
    )

    data class Lists(
        val id: Int? = null,
        @SerializedName(value = "name", alternate = ["title"]) val name: String? = null,
    )

    data class Menu(
        val id: Int? = null,
        @SerializedName(value = "name", alternate = ["title"]) val name: String? = null,
    )

    data class PendingGuests(
        val pendingNumber: Int? = null,
        val title: String? = null,
    )

    /**
     * A table has both a plain string type and an optional structured customType.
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
}
