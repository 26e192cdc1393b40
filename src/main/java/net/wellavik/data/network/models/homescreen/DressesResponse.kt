/*
 * Gathers dress entries, two links, a count string, title and button as CardData.
 */
package net.wellavik.data.network.models.homescreen

data class DressesResponse(
    val dresses: List<DressesItemData>?,
    val link: DressesLink?,
    val addLink: DressesLink?,
    val num: String?,
    val title: String?,
    val button: ButtonData?
) : CardData()
