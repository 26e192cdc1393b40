/*
 * One vendor listing with links, match and saved flags, a rating, a review count and tracking
 * data, all nullable.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorItemData(
    val title: String?,
    val image: String?,
    val url: String?,
    val label: String?,
    val isMatch: Boolean?,
    val rating: Float?,
    val numReviews: Int?,
    val saved: Boolean?,
    val trackingParams: TrackingParamsData?
)
