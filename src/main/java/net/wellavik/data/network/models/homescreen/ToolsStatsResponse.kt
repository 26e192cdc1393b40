/*
 * Card payload holding a nullable list of ToolsStatsItem entries.
 */
package net.wellavik.data.network.models.homescreen

data class ToolsStatsResponse(
    val items: List<ToolsStatsItem>?
) : CardData()
