/*
 * Base holder exposing one observable stream of single-use UI state events to observers.
 */
package net.wellavik.launcher.presentation.base.mvvm

import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent

abstract class EventHolder {
    val events = NullSafeLiveData<ConsumableEvent<UiState>>()
}
