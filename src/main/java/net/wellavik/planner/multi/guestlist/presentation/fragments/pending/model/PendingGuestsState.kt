/*
 * States for the pending-guests screen: idle, a loaded list of pending guests, or only their
 * count.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuest

sealed class PendingGuestsState {
    object IdleState : PendingGuestsState()
    class PendingListState(val pendingList: List<PendingGuest>) : PendingGuestsState()
    class PendingCountState(val count: Int) : PendingGuestsState()
}
