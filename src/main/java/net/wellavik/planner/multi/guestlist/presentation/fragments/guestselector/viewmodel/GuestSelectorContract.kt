/*
 * Operations a guest selector screen calls on its view model: store and then publish guest groups,
 * track selected guests, and run deletion, removal or a status change on them, with every result
 * observed through one LiveData of view states.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

interface GuestSelectorContract {
    fun setGroups(value: List<GuestListGroupItem>)
    fun publishGroups()
    fun selectGuest(guest: Guest)
    fun deselectGuest(guest: Guest)
    fun getGuestListId(): Int?
    fun changeStatus(int: Int)
    fun getSelectedGuests(): MutableList<Guest>
    fun removeSelectedGuests()
    fun deleteSelectedGuests()
    fun getState(): LiveData<ViewState<*>>
}
