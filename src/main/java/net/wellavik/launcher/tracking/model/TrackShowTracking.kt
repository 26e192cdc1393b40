/*
 * Nullable tracking fields that describe one item being shown.
 */
package net.wellavik.launcher.tracking.model

data class TrackShowTracking(
    val dataTrackC: String?,
    val dataTrackA: String?,
    val dataTrackL: String?,
    val dataTrackV: Int?,
    val dataTrackNi: Int?,
)
