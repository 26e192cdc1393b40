/*
 * Pairs a guest list with a group list; guest and group fields default to -1, empty strings or
 * false.
 */
package net.wellavik.core.domain.guest.domain.entities.event

data class EventGuestsNotAddedEntity(
    val guests: List<Guest>,
    val groups: List<Group>,
) {
    /**
     * Recursive: relatedGuests holds further Guest values, which may nest their own related
     * guests.
     */
    data class Guest(
        val id: Int = -1,
        val groupId: Int = -1,
        val listId: Int = -1,
        val menuId: Int = -1,
        val tableId: Int = -1,
        val lastName: String = "",
        val name: String = "",
        val relatedGuests: List<Guest> = emptyList(),
        val status: Int = -1
    )

    data class Group(
        val canEdit: Boolean = false,
        val id: Int = -1,
        val name: String = ""
    )
}
