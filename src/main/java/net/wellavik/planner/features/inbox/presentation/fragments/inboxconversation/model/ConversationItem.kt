/*
 * Each conversation list entry exposes a view type code and a timestamp.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

interface ConversationItem {
    val itemType: Int
    val timestamp: Long
}
