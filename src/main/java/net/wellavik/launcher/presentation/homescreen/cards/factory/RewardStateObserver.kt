/*
 * Passes each UiState event to the reward card view holder by calling setState from inside the
 * event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class RewardStateObserver (
    private val rewardCardViewHolder: RewardCardViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        // The holder changes only when consume runs this block, so how consume handles an event
        // decides whether it updates.
        event?.consume { newState ->
            rewardCardViewHolder.setState(newState)
        }
    }
}
