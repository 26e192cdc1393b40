/*
 * Holds one guest's entry for one event in the guest form: the chosen list, menu, table and
 * status, each mutable and null until set, plus flags for which choices the event offers.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

@Keep
data class FormInfoGuestEvent(
    val id: Int,
    var selectedList: SelectedList? = null,
    var selectedMenu: SelectedMenu? = null,
    var selectedTable: SelectedTable? = null,
    var status: Guest.Status? = null,
    val title: String,
    val hasMenus: Boolean = false,
    val hasTables: Boolean = false,
    val hasLists: Boolean = true
) {
    @Keep
    data class SelectedList(var id: Int, var title: String)

    @Keep
    data class SelectedMenu(var id: Int, var title: String)

    @Keep
    data class SelectedTable(val id: Int, val name: String, val size: Int, val type: String)
}
