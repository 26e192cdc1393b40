/*
 * Holds website input; as a plain, non-data class, its instances compare by identity.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

class WebsiteInfoInput(
    val userName: String,
    val partnerName: String,
    val weddingDate: Long?,
    val couplePath: String,
)
