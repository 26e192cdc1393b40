/*
 * Holds the city filter results and the tracking info, either of which may be null when absent.
 */
package net.wellavik.data.network.models.vendors

import net.wellavik.data.base.TrackingInfo

data class FiltersCitiesResponse(
    val results: List<FilterCitiesData>?,
    val trackingInfo: TrackingInfo?
)
