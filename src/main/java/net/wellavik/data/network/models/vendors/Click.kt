/*
 * Holds click-tracking attributes that Gson maps from hyphenated data- keys, so the JSON names
 * differ from the Kotlin property names.
 */
package net.wellavik.data.network.models.vendors

import com.google.gson.annotations.SerializedName

/**
 * Every field is a var with a null default, so an empty instance can be created and filled in
 * later.
 */
data class Click(
    @SerializedName("data-id-empresa")
    var companyId: String? = null,
    @SerializedName("data-id-escaparate")
    var storeFrontId: String? = null,
    @SerializedName("data-origin-zone")
    var originId: String? = null,
    @SerializedName("data-track-c")
    var category: String? = null,
    @SerializedName("data-track-a")
    var action: String? = null,
    @SerializedName("data-track-l")
    var label: String? = null,
    @SerializedName("data-track-v")
    var value: Int? = null,
    @SerializedName("data-track-ni")
    var nonInteractor: Int? = null,
    @SerializedName("data-track-cds")
    var customDimensions: String? = null
)
