/*
 * A category entry described by ids, an icon, two URLs and tracking parameters; every field is
 * nullable.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorCategoryData(
    val title: String?,
    val categId: String?,
    val thumbId: String?,
    val categoryIcon: String?,
    val categoryURL: String?,
    val categoryURLTools: String?,
    val trackingParams: TrackingParamsData?
)
