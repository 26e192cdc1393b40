/*
 * Wraps a ToolsStatsResponse that may be null, and that response holds the tools stats card.
 */
package net.wellavik.data.network.models.homescreen

data class ToolsStatsData(
    val response: ToolsStatsResponse?,
)
