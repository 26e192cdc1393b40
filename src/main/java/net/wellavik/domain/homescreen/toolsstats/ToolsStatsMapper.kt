/*
 * Turns ToolsStatsData into a ToolsStatsEntity, replacing null strings with empty ones.
 */
package net.wellavik.domain.homescreen.toolsstats

import net.wellavik.data.network.models.homescreen.ToolsStatsData
import net.wellavik.data.network.models.homescreen.ToolsStatsItem
import net.wellavik.domain.common.model.toShowEntity

val ToolsStatsData.toEntity: ToolsStatsEntity
    get() = ToolsStatsEntity(
        response?.items?.mapTo(ArrayList()) { it.toEntity } ?: arrayListOf(),
        response?.trackingParams?.show?.toShowEntity()
    )

val ToolsStatsItem.toEntity: ToolsStatsItemEntity
    get() = ToolsStatsItemEntity(
        title ?: "",
        label ?: "",
        secondaryLabel ?: "",
        url ?: "",
        try {
            // A null type becomes "", which matches OTHER; "task" gives CHECKLIST, and "guest"
            // gives OTHER.
            ToolsStatsType.fromValue(type ?: "")
        } catch (e: Exception) {
            ToolsStatsType.OTHER
        }
    )
