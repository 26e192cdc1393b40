/*
 * Holds one event's guest-related choices as immutable values, nesting the chosen list, menu and
 * table, and every field has a default so each type can be built with no arguments.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

data class GuestInfoEventEntity(
    val id: Int = -1,
    val selectedList: SelectedList = SelectedList(),
    val selectedMenu: SelectedMenu = SelectedMenu(),
    val selectedTable: SelectedTable = SelectedTable(),
    val status: Int = -1,
    val title: String = "",
    val hasMenus: Boolean = false,
    val hasTables: Boolean = false,
    val hasLists: Boolean = true
) {
    /**
     * Its id defaults to 0, unlike the -1 default in the menu and table holders.
     */
    data class SelectedList(
        val id: Int = 0,
        val title: String = ""
    )

    data class SelectedMenu(
        val id: Int = -1,
        val title: String = ""
    )

    data class SelectedTable(
        val id: Int = -1,
        val name: String = "",
        val size: Int = 0,
        val type: String = ""
    )
}
