/*
 * Invitation content; every field defaults to null, so any may be absent.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

data class RemoteInvitationEntity(
    val title: String? = null,
    val message: String? = null,
    val coverUrl: String? = null,
    val eventId: Int? = null,
    val weddingInfo: RemoteWeddingInfoEntity? = null,
)
