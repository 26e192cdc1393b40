/*
 * Carries the event id, its tables, and each guest's table id and seated flag into the move-table
 * view model.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

class MoveTableInput(
    val eventId: Int,
    val guestList: List<GuestSeat>,
    val tableList: List<GuestTable>,
) {
    class GuestSeat(val guestId: Int, val tableId: Int?, val seated: Boolean)
}
