/*
 * Binds a ToolsStatsEntity to the card holder by loading its items into the inner list and wiring
 * the row click callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType

internal fun ToolsStatsCardHolder.bind(card: ToolsStatsEntity, itemAction: (String, ToolsStatsType) -> Unit) {
    setItems(card.items)
    setItemClickListener(itemAction)
}
