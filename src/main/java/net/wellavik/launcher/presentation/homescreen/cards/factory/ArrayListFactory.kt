/*
 * Hands out an empty list of triples, each pairing a ViewHolder with its UiState LiveData and an
 * action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.MutableLiveData
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent

object ArrayListFactory : () -> ArrayList<Triple<RecyclerView.ViewHolder, MutableLiveData<ConsumableEvent<UiState>>, () -> Unit>> {
    /**
     * Each call builds a new list, so no two callers share one instance.
     */
    override fun invoke(): ArrayList<Triple<RecyclerView.ViewHolder, MutableLiveData<ConsumableEvent<UiState>>, () -> Unit>> = ArrayList()
}
