/*
 * Guest-layer request fields; only phone is optional, and the wedding date is sent as text.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer

class RemoteGuestLayerInfoInput(
    val cityId: String,
    val countryId: String,
    val weddingDate: String,
    val phone: String? = null
)
