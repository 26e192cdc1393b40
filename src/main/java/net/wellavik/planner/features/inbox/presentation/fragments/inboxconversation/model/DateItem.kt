/*
 * Date separator entry with view type 0, holding only its timestamp.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class DateItem(
    override val itemType: Int = VIEW_TYPE_DATE,
    override val timestamp: Long
) : ConversationItem {
    companion object {
        const val VIEW_TYPE_DATE = 0
    }
}
