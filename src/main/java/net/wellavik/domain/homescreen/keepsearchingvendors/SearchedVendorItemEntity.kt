/*
 * Holds one vendor item of the keep-searching card; the mapper fills gaps with empty text, false,
 * zero reviews or rating -1.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors

import net.wellavik.domain.common.model.TrackingParamsEntity

data class SearchedVendorItemEntity(
    val title: String,
    val imageUrl: String,
    val url: String,
    val label: String,
    val isMatch: Boolean,
    val rating: Float,
    val numReviews: Int,
    val saved: Boolean,
    val trackingParams: TrackingParamsEntity?
)
