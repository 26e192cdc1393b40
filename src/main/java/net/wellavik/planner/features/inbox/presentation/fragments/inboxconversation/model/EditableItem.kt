/*
 * Conversation entry with an ownership flag and replaceable, nullable text.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

interface EditableItem : ConversationItem {
    val isOwn: Boolean
    var text: String?
}
