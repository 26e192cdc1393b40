/*
 * Passes each UiState event to the guests-app card view holder by calling setState from inside the
 * event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class GuestsAppStateObserver(
    private val guestsAppCardViewHolder: GuestsAppCardViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        event?.consume {
            // Runs only when consume invokes this block, so the holder sees each state through the
            // event's own consume handling.
            guestsAppCardViewHolder.setState(it)
        }
    }
}
