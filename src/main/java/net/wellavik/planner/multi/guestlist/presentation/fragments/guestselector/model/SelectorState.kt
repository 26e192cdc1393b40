/*
 * States the guest selector emits: its starting state, the grouped guests to show, or the guests
 * just deleted or removed.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model

import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

sealed class SelectorState {
    class DeletedGuests(val deletedGuestList: List<Guest>) : SelectorState()

    class Groups(val groupList: List<GuestListGroupItem>) : SelectorState()
    object Initial : SelectorState()
}
