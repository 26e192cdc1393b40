/*
 * Nullable domain copy of show-tracking values, matching the first five click fields.
 */
package net.wellavik.domain.common.model

data class TrackShowEntity(
        val dataTrackC: String?,
        val dataTrackA: String?,
        val dataTrackL: String?,
        val dataTrackV: Int?,
        val dataTrackNi: Int?
)
