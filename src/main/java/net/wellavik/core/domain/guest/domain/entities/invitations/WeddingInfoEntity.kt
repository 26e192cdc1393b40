/*
 * Wedding details with all fields optional; website defaults to an empty WeddingWebsiteEntity
 * rather than null.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

data class WeddingInfoEntity(
    val userName: String? = null,
    val partnerName: String? = null,
    val date: Long? = null,
    val location: String? = null,
    val vendorId: Int? = null,
    val website: WeddingWebsiteEntity = WeddingWebsiteEntity()
)
