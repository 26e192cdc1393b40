/*
 * The states of the add-guest screen: the full or filtered header list, Empty, or RefreshList,
 * which carries header items and an updateList flag.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model

import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestGroupItem

sealed class AddGuestsState {

    data class AllGuests(val guestList: List<GuestGroupItem>) : AddGuestsState()

    data class FilteredGuests(val guestList: List<GuestGroupItem>) : AddGuestsState()

    object Empty : AddGuestsState()

    data class RefreshList(val parentItems: List<GuestGroupItem>, val updateList: Boolean) :
        AddGuestsState()
}
