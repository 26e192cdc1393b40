/*
 * Groups the tool status rows with nullable tracking for when the card is shown.
 */
package net.wellavik.domain.homescreen.toolsstats

import net.wellavik.domain.common.model.TrackShowEntity

data class ToolsStatsEntity(
        val items: List<ToolsStatsItemEntity>,
        val cardShowTracking: TrackShowEntity?
)
