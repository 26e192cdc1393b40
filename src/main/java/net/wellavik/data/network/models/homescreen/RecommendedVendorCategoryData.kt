/*
 * A vendor category; title, categId and thumbId are required, the rest may be null.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorCategoryData(
    val title: String,
    val categId: String,
    val thumbId: String,
    val categoryIcon: String?,
    val categoryURL: String?,
    val categoryURLTools: String?,
    val trackingParams: TrackingParamsData?
)
