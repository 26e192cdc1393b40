/*
 * Data for sending a message: the target conversation, the text and optional uploaded file names.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

class SendMessageInput(
    val conversationId: Int,
    val text: String,
    val uploadedFileNames: List<String>?,
)
