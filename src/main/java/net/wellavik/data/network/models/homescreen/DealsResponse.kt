/*
 * Bundles a titled, described list of deal items and a link as CardData.
 */
package net.wellavik.data.network.models.homescreen

data class DealsResponse(
    val title: String?,
    val description: String?,
    val link: LinkData?,
    val items: List<DealsDataItem>?
) : CardData()
