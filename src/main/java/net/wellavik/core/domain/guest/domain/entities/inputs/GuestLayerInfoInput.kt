package net.wellavik.core.domain.guest.domain.entities.inputs

/**
 * Every field is nullable with no default. weddingDate is a String, unlike the Long in
 * GuestLayerInfoEntity.
 */
data class GuestLayerInfoInput(
    val cityId: String?,
    val countryId: String?,
    val weddingDate: String?,
    val phone: String?
)
