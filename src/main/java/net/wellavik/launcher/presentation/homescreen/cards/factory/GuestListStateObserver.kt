/*
 * Passes each UiState event to the guest list card view holder through its setState property, from
 * inside the event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListCardViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class GuestListStateObserver(
    private val guestListCardViewHolder: GuestListCardViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        event?.consume {
            // setState is a property here, so it is assigned rather than called, unlike the
            // holders that expose setState as a function.
            guestListCardViewHolder.setState = it
        }
    }
}
