/*
 * Passes each UiState event to the deals view holder by assigning its state property from inside
 * the event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class DealsStateObserver(
    private val dealsViewHolder: DealsViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        // The holder changes only when consume runs this callback, so how consume handles an event
        // decides whether the card updates.
        event?.consume {
            dealsViewHolder.state = it
        }
    }
}
