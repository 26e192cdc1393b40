/*
 * Passes each UiState event to the shop view holder by assigning its state property from inside
 * the event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class ShopStateObserver(
    private val shopViewHolder: ShopViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(it: ConsumableEvent<UiState>) {
        // Inside the lambda, it is the consumed UiState, which shadows the event parameter that is
        // also named it.
        it?.consume {
            shopViewHolder.state = it
        }
    }
}
