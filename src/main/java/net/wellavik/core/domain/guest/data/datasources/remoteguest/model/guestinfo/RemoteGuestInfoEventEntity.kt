/*
 * Holds one event in a guest-info payload: its id, status and title, the list, menu and table
 * selected for it, and flags for which of those features it offers. Every field is nullable or
 * defaulted, so a partial payload still builds.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo

data class RemoteGuestInfoEventEntity(
    val id: Int? = null,
    val selectedList: SelectedList? = null,
    val selectedMenu: SelectedMenu? = null,
    val selectedTable: SelectedTable? = null,
    val status: Int? = null,
    val title: String? = null,
    val hasMenus: Boolean = false,
    val hasTables: Boolean = false,
    val hasLists: Boolean = true,
) {

    data class SelectedList(
        val id: Int? = null,
        val title: String? = null
    )

    data class SelectedMenu(
        val id: Int? = null,
        val title: String? = null
    )

    data class SelectedTable(
        val id: Int? = null,
        val name: String? = null,
        val size: Int? = null,
        val type: String? = null
    )
}
