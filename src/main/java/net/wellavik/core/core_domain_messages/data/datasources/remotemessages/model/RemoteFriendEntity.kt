/*
 * A remote friend entry that reuses RemoteAvatarEntity for its avatar.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

class RemoteFriendEntity(
    val id: Int? = null,
    val name: String? = null,
    val conversationUrl: String? = null,
    val avatar: RemoteAvatarEntity? = null
)
