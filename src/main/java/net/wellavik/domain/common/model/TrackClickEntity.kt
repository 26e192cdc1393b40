/*
 * Domain copy of click-tracking values, where every field is nullable, so missing values pass
 * through as null.
 */
package net.wellavik.domain.common.model

data class TrackClickEntity(
        val dataTrackC: String?,
        val dataTrackA: String?,
        val dataTrackL: String?,
        val dataTrackV: Int?,
        val dataTrackNi: Int?,
        val dataVendorId: String?,
        val dataHref: String?,
        val dataThumbId: String?,
        val dataOriginZone: String?
)
