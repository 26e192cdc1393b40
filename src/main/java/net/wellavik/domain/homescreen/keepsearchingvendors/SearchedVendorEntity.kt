package net.wellavik.domain.homescreen.keepsearchingvendors

import net.wellavik.domain.common.model.TrackShowEntity

/**
 * Card model whose lists are never null; absent data yields empty lists.
 */
data class SearchedVendorEntity(
    val title: String,
    val actionUrl: String,
    val categories: List<SearchedVendorCategoryEntity>,
    val items: List<SearchedVendorItemEntity>,
    val cardShowTracking: TrackShowEntity?
)

/** The keep-searching card, under the names the use case and the launcher use. */
typealias SearchedVendor = SearchedVendorEntity
typealias SearchedVendorCategory = SearchedVendorCategoryEntity
typealias SearchedVendorItem = SearchedVendorItemEntity
