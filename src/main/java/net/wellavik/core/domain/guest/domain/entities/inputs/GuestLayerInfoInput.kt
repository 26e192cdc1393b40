package net.wellavik.core.domain.guest.domain.entities.inputs

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with no default. weddingDate is a String, unlike the Long in
 * GuestLayerInfoEntity. The fields keep the JSON names the remote input reads.
 */
data class GuestLayerInfoInput(
    @SerializedName("cityId") val weddingCityId: String?,
    @SerializedName("countryId") val weddingCountryId: String?,
    val weddingDate: String?,
    @SerializedName("phone") val phoneNumber: String?
)
