/*
 * Passes each UiState event to the vendor team view holder by calling setState from inside the
 * event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class MyVendorStateObserver(
    private val vendorTeamViewHolder: VendorTeamViewHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        event?.consume {
            // Runs only when consume invokes this block; the vendor team holder decides how the
            // state is rendered.
            vendorTeamViewHolder.setState(it)
        }
    }
}
