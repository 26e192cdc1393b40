/*
 * Binds tools-stats card data to its header view holder when a card event arrives. The click
 * callback reports a general click event through the factory. It then picks a tracking event that
 * matches the tapped stat type and opens the URL through the factory with that event attached.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.bind
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class ToolsStatsCardObserver(
    private val cardFactory: HomeScreenCardFactoryImpl,
    private val headerViewHolder: ToolsStatsCardHolder
) : Observer<ConsumableEvent<ToolsStatsEntity>> {
    override fun onChanged(event: ConsumableEvent<ToolsStatsEntity>) {
        event?.consume { card ->
            headerViewHolder.bind(card) { url, type ->
                cardFactory.trackCustomEvent(headerViewHolder.clickTrackingEvent)
                // For example, a BUDGET tap records clickTrackingEvent and then launches the URL
                // with budgetClickTrackingEvent; any type not listed launches with a null tracking
                // event.
                val trackingEvent = when (type) {
                    ToolsStatsType.VENDOR -> headerViewHolder.vendorsClickTrackingEvent
                    ToolsStatsType.BUDGET -> headerViewHolder.budgetClickTrackingEvent
                    ToolsStatsType.CHECKLIST -> headerViewHolder.checklistClickTrackingEvent
                    ToolsStatsType.GUEST_LIST -> headerViewHolder.guestsClickTrackingEvent
                    else -> null
                }
                cardFactory.launchUrl(url, trackingEvent)
            }
        }
    }
}
