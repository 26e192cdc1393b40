/*
 * Carries the conversation and folder ids for one conversation state change.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate

class ChangeConversationStateInput(
    val conversationId: Int,
    val folderId: Int
)
