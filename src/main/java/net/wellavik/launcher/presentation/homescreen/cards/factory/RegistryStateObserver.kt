/*
 * Passes each UiState event to the registry card view holder by calling setState from inside the
 * event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.CardViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class RegistryStateObserver (
    private val cardViewHolder: CardViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        // The lambda names the state newState; the holder is updated only when consume runs this
        // block.
        event?.consume { newState ->
            cardViewHolder.setState(newState)
        }
    }
}
