/*
 * Guests CardData with title, description, background, link and item list, all nullable.
 */
package net.wellavik.data.network.models.homescreen

data class GuestsResponseData(
    val title: String?,
    val description: String?,
    val background: BackgroundData?,
    val link: LinkData?,
    val items: List<GuestsItemData>?
) : CardData()
