/*
 * A CardData subtype holding a nullable, mutable list of search items and an optional bottomLink.
 */
package net.wellavik.data.network.models.homescreen

data class VendorSearchResponse(
    val items: MutableList<VendorSearchItemData>?,
    val bottomLink: LinkData?
): CardData()
