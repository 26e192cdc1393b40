/*
 * Defines what the selector's view model exposes: a LiveData stream of one-time view state events,
 * a way to show an error from optional string resources, and retry handling through RetryListener.
 */
package net.wellavik.planner.ui.fragments.selectorsheet.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface SelectorViewModel : RetryListener {
    val viewState: LiveData<ConsumableEvent<ViewState<*>>>
    fun showError(@StringRes titleRes: Int?, @StringRes messageRes: Int?)
}
