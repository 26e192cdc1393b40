package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import androidx.lifecycle.LiveData
import io.reactivex.subjects.BehaviorSubject
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModelContract
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface InboxHomeViewModel :
    InboxHomeState,
    InboxHomeHeader,
    SearcherViewModelContract,
    RxDisposableOwner,
    RetryListener {

    /**
     * Redeclared from InboxHomeState as writable: the screen puts the "All" category here.
     */
    override var selectedCategory: InboxResponse.Category?

    /**
     * The folder shown; the same stream as InboxHomeState.events.
     */
    val folders: BehaviorSubject<FolderChangeEvent>

    val folderList: List<InboxResponse.Folder>

    val searchQuery: String?

    /**
     * Whether the next page may be requested now: there is one, and no page is loading.
     */
    val canLoadMore: Boolean

    /**
     * Defaults to a refresh with no search filter; a null query means no filtering.
     */
    fun getConversations(refresh: Boolean = true, query: String? = null)

    /**
     * Overrides the state declared by an inherited contract, and is exposed as LiveData for
     * lifecycle-aware observation.
     */
    override val state: LiveData<ViewState<*>>

    fun setCategory(type: InboxResponse.Category?)

    fun selectCategory(categoryId: Int, inboxString: String)

    fun clearSelection()

    fun setEditMode(editMode: Boolean)

    fun toggleSelection(conversation: InboxResponse.Conversation)

    fun selectAll(select: Boolean)

    fun getSelectedCount(): Int

    fun canEdit(): Boolean

    fun canReply(): Boolean

    fun markAllRead()

    fun markAsUnread()

    fun archive()

    fun unarchive()

    fun deleteSelected()

    fun onAllConversationsRemoved()

    fun onNewConversationReceived()
}
