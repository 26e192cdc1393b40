package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.fragments.searcher.model.SearchResult
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

sealed class InboxState {
    /**
     * Exposes conversations as search items so the searcher can filter the loaded inbox.
     */
    class InboxLoaded(private val inbox: InboxResponse) : InboxState(), SearchResult {
        fun getInbox(): InboxResponse {
            return inbox
        }

        override fun getItems(): List<SearcherItem> {
            return inbox.conversations
        }
    }

    /**
     * A null categoryId means the change is not limited to one category.
     */
    class ConversationsMarkedRead(val idList: List<Int>, val categoryId: Int?) : InboxState()
    class ConversationsUnarchived(val idList: List<Int>) : InboxState()
    class ConversationsArchived(val idList: List<Int>) : InboxState()
    class ConversationsMoved(val idList: List<Int>, val folderId: Int?) : InboxState()
    class ConversationsDeleted(val idList: List<Int>) : InboxState()
    class MessageReceived(val message: ConversationResponse.Message) : InboxState()
}
