/*
 * Retries the registry card by setting its view model state back to Loading and then asking it to
 * fetch again.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class RegistryRetryAction(
    private val registryCardViewModel: RegistryCardViewModel
) : () -> Unit {
    override fun invoke() {
        with(registryCardViewModel) {
            // Loading is set before get(), so any state that get() sets afterwards replaces
            // Loading instead of being overwritten by it.
            state.value = ConsumableEvent(UiState.Loading)
            get()
        }
    }
}
