/*
 * Carries the remote inbox listing: counts, categories and folders as id and title pairs, and one
 * summary per conversation with its contact. trackingInfo stays an untyped JsonElement, so its
 * contents are not mapped to fields here.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

import com.google.gson.JsonElement

class RemoteInboxEntity(
    val hasFriends: Boolean? = null,
    val conversationsCount: Int? = null,
    val categories: List<Item>? = null,
    val folders: List<Item>? = null,
    val conversations: List<Conversation>? = null,
    val trackingInfo: JsonElement?,
    val pendingMessages: Int? = null
) {

    /**
     * Shared shape for both categories and folders.
     */
    class Item(
        val id: Int? = null,
        val title: String? = null
    )

    class Conversation(
        val id: Int? = null,
        val folderId: Int? = null,
        val body: String? = null,
        val messagesCount: Int? = null,
        val lastMessageDate: Long? = null,
        val unreadMessagesCount: Int? = null,
        val read: Boolean? = null,
        val reminder: String? = null,
        val contact: Contact? = null,
        val archived: Boolean? = null,
        val url: String? = null,
        val type: Int?
    )

    /**
     * Contact shown for a conversation, with the same avatar type as RemoteFriendEntity.
     */
    class Contact(
        val id: Int? = null,
        val name: String? = null,
        val online: Boolean? = null,
        val avatar: RemoteAvatarEntity? = null
    )
}
