/*
 * A button's title, target URL and tracking parameters, each possibly null.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorButtonData(
    val title: String?,
    val url: String?,
    val trackingParams: TrackingParamsData?
)
