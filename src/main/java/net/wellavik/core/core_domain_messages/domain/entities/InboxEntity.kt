/*
 * Describes an inbox listing: counts, category and folder Items, and conversation summaries that
 * each hold a Contact. Tracking data is kept as a raw, nullable Gson JsonElement.
 */
package net.wellavik.core.core_domain_messages.domain.entities

import com.google.gson.JsonElement

class InboxEntity(
    val hasFriends: Boolean,
    val conversationsCount: Int,
    val categories: List<Item>,
    val folders: List<Item>,
    val conversations: List<Conversation>,
    val trackingInfo: JsonElement?,
    val pendingMessages : Int
) {
    class Item(
        val id: Int,
        val title: String
    )

    /**
     * Conversation id is a String here, while Contact and Item ids are Int values.
     */
    class Conversation(
        val id: String,
        val folderId: Int,
        val body: String,
        val messagesCount: Int,
        val lastMessageDate: Long,
        val unreadMessagesCount: Int,
        val read: Boolean,
        val reminder: String?,
        val contact: Contact,
        val archived: Boolean,
        val url: String,
        val type: Int
    )

    class Contact(
        val id: Int,
        val name: String,
        val online: Boolean,
        val avatar: AvatarEntity? = null,
    )
}
