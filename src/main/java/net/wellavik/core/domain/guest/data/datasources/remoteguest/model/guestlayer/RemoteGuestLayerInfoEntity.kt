/*
 * Nullable guest-layer details read from the remote source; every field defaults to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer

data class RemoteGuestLayerInfoEntity(
    val cityId: String? = null,
    val cityDesc: String? = null,
    val countryId: String? = null,
    val weddingDate: Long? = null,
    val phone: String? = null
)
