/*
 * Holds a neutral conversation entry with a title, an optional subtitle, detail and badge count,
 * and an item type of 1 by default.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class NeutralMessageItem (
    override val itemType: Int = 1,
    override val timestamp: Long,
    val title: String,
    val subtitle: String?,
    val detail: String? = null,
    val badgeCount: Int? = null
) : ConversationItem
