/*
 * One selectable table type with size limits; its selection flag is mutable so the adapter can
 * toggle it in place.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model

import androidx.annotation.Keep

import net.wellavik.planner.multi.guestlist.GuestlistDrawables
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

@Keep
data class TableItem(
    val maxSize: Int = 0,
    val minSize: Int = 0,
    val size: Int = 0,
    val type: GuestTable.Type = GuestTable.Type.GENERIC,
    var isSelected: Boolean = false
) {
    /**
     * Computed on each access from type; GENERIC and any type without its own branch fall back to
     * the generic drawable.
     */
    val icon: Int
        get() {
            return when (type) {
                GuestTable.Type.SQUARE -> GuestlistDrawables.tableSquare
                GuestTable.Type.ROUND -> GuestlistDrawables.tableRound
                GuestTable.Type.RECTANGULAR -> GuestlistDrawables.tableRectangular
                GuestTable.Type.RECTANGULAR_ONE_SIDE -> GuestlistDrawables.tableRectangularOneSide
                else -> GuestlistDrawables.tableGeneric
            }
        }
}
