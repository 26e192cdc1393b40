/*
 * Subclasses CardData to carry a contest's title, highlighted text, description, LinkData button
 * and background, all nullable.
 */
package net.wellavik.data.network.models.homescreen

public data class ContestResponse(
    val title: String?,
    val highlighted: String?,
    val description: String?,
    val button: LinkData?,
    val background: BackgroundData?
) : CardData()
