/*
 * Named template wrapping invitation content; each field may be null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

data class RemoteInvitationTemplateEntity(
    val id: Int? = null,
    val invitation: RemoteInvitationEntity? = null,
    val name: String? = null
)
