/*
 * Models a remote conversation as nullable fields: one Lead, the list of Messages and a Vendor,
 * plus lock and user flags. Every property defaults to null, so a payload missing any key still
 * yields an object, and callers must null-check each value before use.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

class RemoteConversationEntity(
    val id: Int? = null,
    val folderId: Int? = null,
    val lead: Lead? = null,
    val messages: List<Message>? = null,
    val vendor: Vendor? = null,
    val locked: Boolean? = null,
    val hasDistinctUsers: Boolean? = null,
    val whoIAm: String? = null
) {

    class Lead(
        val id: Int? = null,
        val body: String? = null,
        val date: Long? = null,
        val weddingDate: Long? = null,
        val guestsCount: Int? = null
    )

    /**
     * Each message can carry attachments and a payment, reusing RemoteAttachmentEntity and
     * RemotePaymentEntity from the same package.
     */
    class Message(
        val title: String? = null,
        val body: String? = null,
        val date: Long? = null,
        val read: Boolean? = null,
        val owner: Int? = null,
        val attachments: List<RemoteAttachmentEntity>? = null,
        val payment: RemotePaymentEntity? = null,
        val senderName: String? = null,
        val url: String? = null
    )

    class Vendor(
        val id: Int? = null,
        val name: String? = null,
        val location: String? = null,
        val reviewRating: Float? = null,
        val reviewCount: Int? = null,
        val phone: String? = null,
        val url: String? = null,
        val online: Boolean? = null,
        val status: Int? = null,
        val imageUrl: String? = null
    )
}
