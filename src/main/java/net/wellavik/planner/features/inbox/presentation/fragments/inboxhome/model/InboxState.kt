/*
 * Lists the inbox screen's outcomes. One is a loaded response, which also acts as a search result
 * over its conversations. The others are changes to a set of conversations given by id, plus an
 * incoming message.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.fragments.searcher.model.SearchResult
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

sealed class InboxState {
    class InboxLoaded(val response: InboxResponse) : InboxState(), SearchResult {
        override val items: List<SearcherItem>
            get() = response.conversations
    }

    /**
     * pendingMessages is the unread count after the change, when the server sends one.
     */
    class ConversationsMarkedRead(val idList: List<Int>, val pendingMessages: Int?) : InboxState()
    class ConversationsUnarchived(val idList: List<Int>) : InboxState()
    class ConversationsArchived(val idList: List<Int>) : InboxState()
    /**
     * pendingMessages is nullable here in the same way as in ConversationsMarkedRead.
     */
    class ConversationsMoved(val idList: List<Int>, val pendingMessages: Int?) : InboxState()
    class ConversationsDeleted(val idList: List<Int>) : InboxState()
    class MessageReceived(val message: ConversationResponse.Message) : InboxState()
}
