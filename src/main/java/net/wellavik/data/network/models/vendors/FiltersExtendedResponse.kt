/*
 * Carries the extended filter results and the tracking info, both nullable when missing.
 */
package net.wellavik.data.network.models.vendors

import net.wellavik.data.base.TrackingInfo

data class FiltersExtendedResponse(
    val results: FiltersExtendedResults?,
    val trackingInfo: TrackingInfo?
)
