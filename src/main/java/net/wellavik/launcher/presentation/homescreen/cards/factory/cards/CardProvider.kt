/*
 * Declares a card source that exposes two LiveData streams of one-shot events: the card's content
 * of type T and its UiState.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards

import androidx.lifecycle.MutableLiveData
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface CardProvider<T> {
    val card: MutableLiveData<ConsumableEvent<T>>
    val state: MutableLiveData<ConsumableEvent<UiState>>
}
