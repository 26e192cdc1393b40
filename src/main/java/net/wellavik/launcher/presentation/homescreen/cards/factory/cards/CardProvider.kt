package net.wellavik.launcher.presentation.homescreen.cards.factory.cards

import androidx.lifecycle.f0
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Exposes a card payload and its loading state as observable streams; each value is wrapped in
 * ConsumableEvent.
 */
interface CardProvider<T> {
    val card: f0<ConsumableEvent<T>>
    val state: f0<ConsumableEvent<UiState>>
}
