/*
 * Gson model of the guests and groups that a response reports as not added to an event; guests can
 * nest related guests of the same type, forming a tree.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import com.google.gson.annotations.SerializedName

data class RemoteEventGuestsNotAddedEntity(
    val guests: List<Guest>,
    val groups: List<Group>
) {
    data class Group(
        val canEdit: Boolean? = null,
        val id: Int? = null,
        val name: String? = null
    )

    data class Guest(
        @field:SerializedName(alternate = ["idGuest"], value = "id")
        val id: Int? = null,
        @field:SerializedName(alternate = ["idGroup"], value = "groupId")
        val groupId: Int? = null,
        @field:SerializedName(alternate = ["idList"], value = "listId")
        val listId: Int? = null,
        @field:SerializedName(alternate = ["idMenu"], value = "menuId")
        val menuId: Int? = null,
        @field:SerializedName(alternate = ["idTable"], value = "tableId")
        val tableId: Int? = null,
        val lastName: String? = null,
        val name: String? = null,
        @field:SerializedName(alternate = ["relatedGuests"], value = "relatedGuestList")
        val relatedGuests: List<Guest>? = null,
        val status: Int? = null
    )
}
