/*
 * Nullable fields that describe one clicked item for tracking, including vendor, link and
 * thumbnail ids.
 */
package net.wellavik.launcher.tracking.model

data class TrackClickTracking(
    val dataTrackC: String?,
    val dataTrackA: String?,
    val dataTrackL: String?,
    val dataTrackV: Int?,
    val dataTrackNi: Int?,
    val dataVendorId: String?,
    val dataHref: String?,
    val dataThumbId: String?
)
