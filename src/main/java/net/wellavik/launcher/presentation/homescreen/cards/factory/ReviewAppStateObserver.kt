/*
 * Passes each UiState event to the review app view holder by assigning its state property from
 * inside the event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class ReviewAppStateObserver (
    private val reviewAppViewHolder: ReviewAppViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        // The holder changes only when consume runs this block, so how consume handles an event
        // decides whether it updates.
        event?.consume { newState ->
            reviewAppViewHolder.state = newState
        }
    }
}
