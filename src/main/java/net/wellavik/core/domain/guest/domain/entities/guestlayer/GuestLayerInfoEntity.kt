/*
 * Holds a location, wedding date and phone, where only countryId is required.
 */
package net.wellavik.core.domain.guest.domain.entities.guestlayer

data class GuestLayerInfoEntity(
    val cityId: String? = null,
    val cityDesc: String? = null,
    val countryId: String,
    val weddingDate: Long? = null,
    val phone: String? = null
)
