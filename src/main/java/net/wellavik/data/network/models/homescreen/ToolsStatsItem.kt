/*
 * Holds one stats entry, and it extends CardData directly, unlike the wrapper classes. The num and
 * total fields are Strings, so they must be parsed before any arithmetic.
 */
package net.wellavik.data.network.models.homescreen

data class ToolsStatsItem(
    val title: String?,
    val secondaryLabel: String?,
    val url: String?,
    val num: String?,
    val total: String?,
    val label: String?,
    val type: String?
) : CardData()
