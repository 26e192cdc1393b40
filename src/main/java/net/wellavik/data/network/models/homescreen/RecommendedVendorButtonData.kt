/*
 * A titled link button whose tracking parameters may be null.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorButtonData(
    val title: String,
    val url: String,
    val trackingParams: TrackingParamsData?
)
