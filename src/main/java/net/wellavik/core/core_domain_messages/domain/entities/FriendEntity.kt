/*
 * Friend record whose avatar is optional and defaults to null when omitted.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class FriendEntity(
    val id: Int,
    val name: String,
    val conversationUrl: String,
    val avatar: AvatarEntity? = null
)
