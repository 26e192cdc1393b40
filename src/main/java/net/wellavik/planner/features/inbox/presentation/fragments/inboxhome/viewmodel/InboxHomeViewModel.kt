package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import androidx.lifecycle.LiveData
import io.reactivex.subjects.a
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModelContract
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface InboxHomeViewModel :
    InboxHomeState,
    SearcherViewModelContract,
    RxDisposableOwner,
    RetryListener {

    /**
     * Redeclared from InboxHomeState, so implementations must satisfy both contracts with one
     * value.
     */
    override val selectedCategory: InboxResponse.Category

    override val unreadCount: a<Int>

    override val events: a<FolderChangeEvent>

    val isRefreshing: Boolean

    /**
     * onResume, onPause and onDestroy are expected to follow the host's lifecycle, in that order.
     */
    fun onResume()

    fun onPause()

    fun clearSelection()

    fun onDestroy()

    /**
     * Defaults to a refresh with no search filter; a null query means no filtering.
     */
    fun getConversations(refresh: Boolean = true, query: String? = null)

    fun openConversation(conversation: InboxResponse.Conversation)

    fun openCategory(category: InboxResponse.Category)

    fun markAllRead()

    val folders: List<InboxResponse.Folder>

    val unreadTotal: Int

    val searchQuery: String?

    fun refresh()

    /**
     * Overrides the state declared by an inherited contract, and is exposed as LiveData for
     * lifecycle-aware observation.
     */
    override val state: LiveData<ViewState>

    fun setCategory(category: InboxResponse.Category)

    fun showConversations(conversations: List<InboxResponse.Conversation>?)

    fun showEmptyState()

    /**
     * The code and message are passed on together; message may be null, so callers must handle a
     * missing text.
     */
    fun showMessage(code: Int, message: String?)

    fun setLoading(isLoading: Boolean)

    fun hideLoading()

    fun retry()

    fun canReply(): Boolean
}
