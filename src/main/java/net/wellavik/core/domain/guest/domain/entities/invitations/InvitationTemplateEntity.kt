/*
 * Template with optional id and name, wrapping an invitation that defaults to empty.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

data class InvitationTemplateEntity(
    val id: Int? = null,
    val name: String? = null,
    val invitation: InvitationEntity = InvitationEntity()
)
