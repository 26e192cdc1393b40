/*
 * One tool row, where reminder and status come from label and secondaryLabel.
 */
package net.wellavik.domain.homescreen.toolsstats

data class ToolsStatsItemEntity(
        val title: String,
        val reminder: String,
        val status: String,
        val url: String,
        val type: ToolsStatsType
)
