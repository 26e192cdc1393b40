/*
 * Describes a searched-vendor card with a title, a button, categories and items, each of which may
 * be null; it extends CardData.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorResponse(
    val title: String?,
    val button: SearchedVendorButtonData?,
    val categories: List<SearchedVendorCategoryData>?,
    val items: List<SearchedVendorItemData>?
) : CardData()
