/*
 * Holds one nullable Click value for tracking.
 */
package net.wellavik.data.network.models.vendors

data class ProvidersTrackingParams(
    val click: Click?
)
