/*
 * Backs the inbox home list, which holds a header, conversation rows, an empty-state row and
 * pagination loading and retry rows, all in one mutable list of PaginationItem. getItemViewType
 * turns each entry into a numeric view type, and onCreateViewHolder maps that number back to a
 * holder, so the two `when` blocks must stay in step. Bulk updates (onItemsChanged, replaceItems,
 * clearItems, markConversationsRead, removeConversations) change the list and then call
 * notifyDataSetChanged. insertItem instead sends fine-grained notifications. Conversation entries
 * are found by their Int id and are changed in place.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.base.interfaces.pagination.PaginatedAdapter
import net.wellavik.libraries.base.interfaces.pagination.PaginatedAdapter.PaginatedAdapterHelpers.retryOnPosition
import net.wellavik.libraries.base.interfaces.pagination.PaginationItem
import net.wellavik.planner.features.inbox.databinding.ViewHolderConversationItemBinding
import net.wellavik.planner.features.inbox.databinding.ViewInboxHomeEmptyBinding
import net.wellavik.planner.features.inbox.databinding.ViewInboxHomeHeaderBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeState
import net.wellavik.planner.ui.fragments.searcher.adapter.BaseSearcherAdapter
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem
import net.wellavik.planner.ui.viewholders.PaginationLoadingViewHolder
import net.wellavik.planner.ui.viewholders.PaginationRetryViewHolder

class InboxHomeAdapter(
    itemList: MutableList<PaginationItem> = mutableListOf(),
    private val onRunPagination: () -> Unit,
    val inboxHomeHeader: InboxHomeState,
    private val onNewMessageClick: () -> Unit,
    private val onConversationClick: (String, Int) -> Unit,
    private val onConversationLongClick: (InboxResponse.Conversation) -> Unit,
    private val onRetry: () -> Unit
) : BaseSearcherAdapter(), PaginatedAdapter {

    private val items = itemList
    override fun items(): MutableList<PaginationItem> = items
    var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        // EmptyItem gets 0, which onCreateViewHolder builds as the category header. Any type not
        // listed falls to -1 and gets the loading row.
        return when (items[position]) {
            is InboxItem.EmptyItem -> 0
            is InboxResponse.Conversation -> 1
            is InboxItem.TitledItem -> 2
            is PaginationItem.EndItem -> -2
            else -> -1
        }
    }

    /**
     * Only conversations have stable ids. Every other row reports -1, so several non-conversation
     * rows share that id.
     */
    override fun getItemId(position: Int): Long = (items[position] as? InboxResponse.Conversation)?.id?.toLong() ?: -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that reset can scroll the list.
        this.recyclerView = recyclerView
    }

    override fun retryAction(): () -> Unit = onRunPagination

    override fun reset() {
        showEndMarker()
        hideLoading()
        // Scrolls to the last entry after the end marker is shown and loading is hidden.
        recyclerView?.scrollToPosition(items.lastIndex)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is CategoryHeaderViewHolder -> holder.updateActionState()
            is ConversationViewHolder -> {
                // Runs only when a conversation row is bound, with that row's position and the
                // current last index.
                retryOnPosition(this, position, items.lastIndex)
                (item as? InboxResponse.Conversation)?.let {
                    holder.bind(it, onConversationClick, onConversationLongClick)
                }
            }
            is BasicInfoViewHolder -> {
                (item as? InboxItem.TitledItem)?.let {
                    holder.bind(it.title, it.subtitle, it.icon)
                }
            }
        }
    }

    /**
     * New entries that are not PaginationItem are dropped by the filter. The rest go through
     * removeExistingItems before they are appended.
     */
    override fun <T : SearcherItem> onItemsChanged(newItemList: List<T>) {
        showEndMarker()
        clearItems()
        val mutableList =
            newItemList.filterIsInstance<PaginationItem>().toMutableList()
        items.addAll(removeExistingItems(mutableList))
        notifyDataSetChanged()
    }

    override fun <T : SearcherItem> replaceItems(newItemList: List<T>) {
        items.clear()
        items.addAll(newItemList.filterIsInstance<PaginationItem>())
        notifyDataSetChanged()
    }

    override fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -2 -> PaginationRetryViewHolder.create(parent, onRetry)
            0 -> CategoryHeaderViewHolder(
                header = inboxHomeHeader,
                onNewMessageClick = onNewMessageClick,
                binding = ViewInboxHomeHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            1 -> ConversationViewHolder(
                inboxHomeHeader,
                binding = ViewHolderConversationItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            2 -> BasicInfoViewHolder(
                binding = ViewInboxHomeEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> PaginationLoadingViewHolder.create(parent)
        }
    }

    /**
     * Ids with no matching conversation are ignored. Marking a row unread sets its unread count to
     * 1, and marking it read sets it to 0. For example, ids [4, 9] with read=false, where only
     * conversation 4 is present, gives 4 read=false with count 1.
     */
    fun markConversationsRead(itemIdsToUpdateList: List<Int>, read: Boolean) {
        // Conversations that are already in the adapter
        val conversations = items.filterIsInstance<InboxResponse.Conversation>()
        // Update the read state
        itemIdsToUpdateList.forEach { itemId ->
            conversations.find { it.id == itemId }?.let { conversation ->
                conversation.read = read
                conversation.unreadMessagesCount = if (!read) 1 else 0
            }
        }
        notifyDataSetChanged()
    }

    fun removeConversations(
        itemIdsToRemoveList: List<Int>,
        emptyView: () -> InboxItem.TitledItem,
        decreaseMessageCount: () -> Unit
    ) {
        // Conversations present before the removal
        val conversations = items.filterIsInstance<InboxResponse.Conversation>()

        // The find runs on the snapshot taken before removal. If an id repeats, the second remove
        // returns false, so decreaseMessageCount runs once per conversation actually removed.
        itemIdsToRemoveList.forEach { itemId ->
            val conversation = conversations.find { it.id == itemId }

            conversation?.let { conversationToRemove ->
                if (items.remove(conversationToRemove)) {
                    decreaseMessageCount()
                }
            }
        }

        // When no conversation is left, including when none was there to begin with, the
        // placeholder from emptyView is appended at the end.
        if (items.filterIsInstance<InboxResponse.Conversation>().isEmpty()) {
            items.add(emptyView())
        }

        notifyDataSetChanged()
    }

    fun areAllSelected(): Boolean {
        val conversations = items.filterIsInstance<InboxResponse.Conversation>()
        return when {
            // An empty list counts as not all selected, so select-all never reports true with
            // nothing to select.
            conversations.isEmpty() -> false
            else -> conversations.all { it.isSelected }
        }
    }
    fun getConversationCount(): Int = items.filterIsInstance<InboxResponse.Conversation>().size

    fun findConversationById(id: Int): InboxResponse.Conversation? {
        return items.filterIsInstance<InboxResponse.Conversation>().find { it.id == id }
    }

    /**
     * Compares conversation ids, and a non-conversation compares as null. So a new
     * non-conversation entry is dropped whenever any existing entry is also a non-conversation.
     * For example, new [conv 5, conv 7] against existing [conv 7, EndItem] returns [conv 5].
     */
    fun removeExistingItems(list: MutableList<PaginationItem>): MutableList<PaginationItem> {
        val itemsToRemove = mutableListOf<PaginationItem>()
        list.forEach { mutableListItem ->
            items.forEach { item ->
                val mutableListConversationId = (mutableListItem as? InboxResponse.Conversation)?.id
                val itemConversationId = (item as? InboxResponse.Conversation)?.id
                if (mutableListConversationId == itemConversationId) {
                    itemsToRemove.add(mutableListItem)
                }
            }
        }
        // removeAll works on the caller's list, which is changed and then returned.
        list.removeAll(itemsToRemove)
        return list
    }

    fun insertItem(newItem: PaginationItem, action: ((Int) -> Unit)? = null) {
        // Matching uses the items' equals, so an equal entry is first removed and notified at its
        // old position.
        val existingIndex = items.indexOfFirst { it == newItem }
        if (existingIndex > -1) {
            val isDeleted = items.remove(newItem)
            if (isDeleted) {
                notifyItemRemoved(existingIndex)
            }
        }

        // Only the first TitledItem is removed, since the empty-state row must go once a real item
        // arrives.
        val titledItemIndex = items.indexOfFirst { it is InboxItem.TitledItem }
        if (titledItemIndex >= 0) {
            items.removeAt(titledItemIndex)
            notifyItemRemoved(titledItemIndex)
        }

        // The new item goes in front of the first conversation, at the top of the conversations.
        // For example, [header, conv 3] gives index 1. With no conversation present it is
        // appended, and action gets that same index.
        val firstConversationIndex = items.indexOfFirst { it is InboxResponse.Conversation }
        if (firstConversationIndex >= 0) {
            items.add(firstConversationIndex, newItem)
            notifyItemInserted(firstConversationIndex)
            action?.invoke(firstConversationIndex)
        } else {
            items.add(newItem)
            notifyItemInserted(items.lastIndex)
            action?.invoke(items.lastIndex)
        }

    }
}
