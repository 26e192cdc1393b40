/*
 * A recommended vendor entry; rating, numReviews, saved and trackingParams may be null, other
 * fields are required.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorItemData(
    val title: String,
    val image: String,
    val url: String,
    val label: String,
    val isMatch: Boolean,
    val rating: Float?,
    val numReviews: Int?,
    val saved: Boolean?,
    val trackingParams: TrackingParamsData?
)
