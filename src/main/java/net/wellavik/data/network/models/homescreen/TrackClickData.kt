/*
 * Maps the click block of tracking parameters from JSON onto nullable Kotlin properties, one per
 * key.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

/**
 * SerializedName is needed because the JSON keys are hyphenated, which is not valid in Kotlin
 * names; v and ni are read as numbers, the rest as strings.
 */
data class TrackClickData(
    @SerializedName("data-track-c")
    val dataTrackC: String?,

    @SerializedName("data-track-a")
    val dataTrackA: String?,

    @SerializedName("data-track-l")
    val dataTrackL: String?,

    @SerializedName("data-track-v")
    val dataTrackV: Int?,

    @SerializedName("data-track-ni")
    val dataTrackNi: Int?,

    @SerializedName("data-vendor-id")
    val dataVendorId: String?,

    @SerializedName("data-href")
    val dataHref: String?,

    @SerializedName("data-thumb-id")
    val dataThumbId: String?,

    @SerializedName("data-origin-zone")
    val dataOriginZone: String?
)
