package net.wellavik.core.core_domain_messages.domain.inputs

/**
 * One conversation and its folder; the backend names it "<id>-<folderId>".
 */
class ConversationStateInput(
    val id: Int,
    val folderId: Int
)
