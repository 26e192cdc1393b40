package net.wellavik.core.core_domain_messages.domain.inputs

/**
 * Carries the text and any already uploaded attachment ids for one conversation; a null list means
 * none are sent.
 */
class MessageInput(
    val conversationId: Int,
    val body: String,
    val attachmentIdList: List<String>?
)
