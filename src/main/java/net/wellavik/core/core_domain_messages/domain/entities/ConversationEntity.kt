/*
 * Models one conversation: its Lead, an optional Vendor and a list of Messages. Each message can
 * carry attachments, a payment and an avatar, built from the sibling entity classes.
 */
package net.wellavik.core.core_domain_messages.domain.entities

/**
 * Only id, folderId, lead and vendor must be passed. vendor still accepts null, and messages
 * defaults to an empty list.
 */
class ConversationEntity(
    val id: Int,
    val folderId: Int,
    val lead: Lead,
    val locked: Boolean = false,
    val hasDistinctUsers: Boolean = false,
    val whoIAm: String = "",
    val messages: List<Message> = emptyList(),
    val vendor: Vendor?
) {
    /**
     * Both date fields are Long values, and guestsCount is the only Lead field that may be null.
     */
    class Lead(
        val id: Int,
        val body: String,
        val date: Long,
        val weddingDate: Long,
        val guestsCount: Int?
    )

    class Message(
        val title: String? = null,
        val body: String,
        val bodyHtml: String?,
        val date: Long,
        val read: Boolean = false,
        val owner: Int,
        val conversationId: Int? = null,
        val name: String? = null,
        val attachments: List<AttachmentEntity> = emptyList(),
        val payment: PaymentEntity? = null,
        val avatar: AvatarEntity? = null,
        val senderName: String? = null,
        val url: String? = null,
    )

    class Vendor(
        val id: Int,
        val name: String,
        val location: String?,
        val reviewRating: Float,
        val reviewCount: Int,
        val phone: String?,
        val url: String?,
        val online: Boolean,
        val status: Int,
        val imageUrl: String,
    )
}
