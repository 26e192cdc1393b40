/*
 * Passes each UiState event to the tools-stats header view holder by calling setState from inside
 * the event's consume callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class ToolsStatsStateObserver(
    private val headerViewHolder: ToolsStatsCardHolder
) : Observer<ConsumableEvent<UiState>> {
    override fun onChanged(event: ConsumableEvent<UiState>) {
        event?.consume {
            // Runs only when consume invokes this block, so the header sees each state through the
            // event's own consume handling.
            headerViewHolder.setState(it)
        }
    }
}
