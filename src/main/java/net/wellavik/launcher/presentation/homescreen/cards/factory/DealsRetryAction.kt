/*
 * Retries the deals card by setting its view model state back to Loading and then asking it to
 * fetch again.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class DealsRetryAction(
    private val dealsCardViewModel: DealsCardViewModel
) : () -> Unit {
    override fun invoke() {
        with(dealsCardViewModel) {
            // Loading is set before get(), so any state that get() sets afterwards replaces
            // Loading instead of being overwritten by it.
            state.value = ConsumableEvent(UiState.Loading)
            get()
        }
    }
}
