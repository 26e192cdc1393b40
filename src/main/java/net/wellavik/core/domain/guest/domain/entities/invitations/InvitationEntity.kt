/*
 * Every field has a default, so InvitationEntity() yields an empty invitation with default wedding
 * info.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

data class InvitationEntity(
    val title: String? = null,
    val message: String? = null,
    val coverUrl: String? = null,
    val eventId: Int? = null,
    val weddingInfo: WeddingInfoEntity = WeddingInfoEntity()
)
