/*
 * A CardData subtype whose title, button, category list and item list may each be null.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorResponse(
    val title: String?,
    val button: RecommendedVendorButtonData?,
    val categories: List<RecommendedVendorCategoryData>?,
    val items: List<RecommendedVendorItemData>?
) : CardData()
