/*
 * Holds the move-table screen data: how many guests move, and the tables split by whether their
 * free seats fit that many.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model

import androidx.annotation.Keep

@Keep
class GuestTableInfo(
    val selectedGuestCount: Int,
    val availableTableList: List<Table>,
    val unavailableTableList: List<Table>
) {
    @Keep
    class Table(
        val id: Int,
        val name: String,
        val size: Int,
        val availableSites: Int
    )
}
