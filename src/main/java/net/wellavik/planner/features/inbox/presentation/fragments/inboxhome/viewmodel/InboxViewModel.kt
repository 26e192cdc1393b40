/*
 * Drives an inbox screen: it loads pages of conversations, tracks which ones the user has
 * selected, and runs read, unread, archive, unarchive and delete actions on that selection. Each
 * request is an Rx Single that runs on the IO scheduler and is observed on the main thread.
 * Results are turned into ViewState values on one LiveData. Counters, the folder or category event
 * and the edit-mode flag are pushed through BehaviorSubjects that share backing fields. The
 * realtime message stream starts only after the first successful inbox load. Every subscription is
 * added to the inherited disposables, which onCleared clears.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.RealtimeDataSource
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ArchiveConversationsError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationsError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationsUseCase
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxError
import net.wellavik.core.core_domain_messages.usecases.getinbox.InboxFetcher
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.interfaces.pagination.PageState
import net.wellavik.libraries.base.interfaces.pagination.PageState.PageStateHelpers.onItemsLoaded
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Category
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Conversation
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Folder
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxStateResponse

/**
 * Pagination comes from PageState, and the disposable container comes from
 * DefaultRxDisposableOwner through Kotlin class delegation.
 */
class InboxViewModel(
    private val getInboxUseCase: InboxFetcher,
    private val changeReadStateUseCase: ChangeReadStateUseCase,
    private val changeArchiveStateUseCase: ChangeArchiveStateUseCase,
    private val deleteConversationsUseCase: DeleteConversationsUseCase,
    private val conversationInRealTimeUseCase: RealtimeDataSource,
    private val trackInWebUseCase: TrackInWebUseCase
) : ViewModel(), InboxHomeViewModel, PageState,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * The number of the first page; page is reset to this value, and isRefreshing compares against
     * it.
     */
    override val lastPage: Int = 1
    override var page: Int = lastPage
    /**
     * The subscription of the inbox request in flight, kept so that the next getConversations call
     * can dispose it before starting another.
     */
    private var loadDisposable: Disposable? = null
    override var selectedCategory: Category? = null
    override var searchQuery: String? = null

    /**
     * Cleared through setEndReached; while it is false, getConversations returns without
     * requesting anything unless it is called with reset.
     */
    var hasMore: Boolean = true
    /**
     * The last successful inbox response, written in doOnSuccess. Until the first success,
     * categories and folderList are empty and hasConversations is false.
     */
    private var inboxResponse: InboxResponse? = null
    /**
     * Makes sure observeRealTimeMessages is subscribed at most once, after the first successful
     * load.
     */
    private var realTimeSubscribed: Boolean = false

    /**
     * The conversations the user has picked. Each member also has isSelected set to true, and
     * deselectAll undoes both.
     */
    private val selectedConversations: MutableList<Conversation> = mutableListOf()

    /**
     * Every conversation of the pages loaded since the last refresh.
     */
    private val loadedConversations: MutableList<Conversation> = mutableListOf()

    override val state: MutableLiveData<ViewState<*>> get() = viewStateLiveData

    /**
     * events and folders both return folderSubject, so both expose the same stream.
     */
    override val events: BehaviorSubject<FolderChangeEvent> get() = folderSubject

    override val folders: BehaviorSubject<FolderChangeEvent> get() = folderSubject

    /**
     * Backed by loadingSubject, which starts at false, so a subscriber gets false before any
     * setEditMode call.
     */
    override val isEditMode: BehaviorSubject<Boolean> get() = loadingSubject


    override val categories: List<Category>
        get() = inboxResponse?.categories ?: emptyList()

    /**
     * True while the first page is the one being loaded or shown.
     */
    override val isRefreshing: Boolean
        get() = page == lastPage

    /**
     * This is false when no load has started; otherwise it reflects whether the stored load
     * subscription has been disposed.
     */
    override val isLoading: Boolean
        get() = loadDisposable?.isDisposed == false

    /**
     * For example, with hasMore true and a load still in flight, this is false.
     */
    override val canLoadMore: Boolean
        get() = hasMore && !isLoading

    override fun setEndReached(endReached: Boolean) {
        // The value is inverted: setEndReached(true) stores hasMore = false.
        hasMore = !endReached
    }

    /**
     * Brings pagination back to the first page and forgets the loaded conversations, so selectAll
     * only covers pages loaded after the reset.
     */
    private fun resetPagination() {
        page = lastPage
        hasMore = true
        loadedConversations.clear()
    }

    private fun appendConversations(conversations: List<Conversation>) {
        loadedConversations.addAll(conversations)
        // Keeps a copy of each page for selectAll before handing the page to the PageState helper.
        onItemsLoaded(conversations)
    }

    /**
     * True when every selected conversation is unread, so the selection can be marked read.
     */
    override fun canEdit(): Boolean = selectedConversations.all { it.unreadMessagesCount > 0 }


    /**
     * unreadCount and messageCount both return pagesSubject, so they share one value.
     */
    override val unreadCount: BehaviorSubject<Int> get() = pagesSubject

    override val messageCount: BehaviorSubject<Int> get() = pagesSubject

    override fun getConversations(reset: Boolean, query: String?) {
        // A reset is applied before the hasMore check, so a reset call always loads even after the
        // end was reached.
        if (reset) resetPagination()
        if (hasMore.not()) return
        // The Loading state is posted only for the first page; later pages load without it.
        if (isRefreshing) postLoading()

        // The earlier load is cancelled so that its result cannot overwrite the new one.
        loadDisposable?.let {
            it.dispose()
            disposables.add(it)
        }

        // A category id of 0 falls back to the current folder
        loadDisposable = getInboxUseCase.fetchInbox(
            page, query, selectedCategory?.id?.takeIf { it != 0 } ?: events.value?.folder?.id,
            InboxResponse::class
        )
            .onErrorResumeNext { Single.just(Failure(GetInboxError.CauseError(it))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // This runs on the IO thread before map, so the response, search query and
                // tracking data are stored before the UI sees the state.
                if (it is Success) {
                    // searchQuery is overwritten with the "url" field of the tracking JSON, or
                    // with null when that field is absent.
                    searchQuery = it.value.trackingInfo?.asJsonObject?.get("url")?.asString
                    it.value.trackingInfo?.let(trackInWebUseCase::trackInfo)
                    inboxResponse = it.value
                    // The first successful load starts the realtime stream; later loads skip it
                    // because of the flag.
                    if (realTimeSubscribed.not()) {
                        observeRealTimeMessages()
                        realTimeSubscribed = true
                    }
                }
            }
            .map {
                // Failure becomes an Error carrying the mapped inbox error, and Success becomes
                // Content wrapping InboxLoaded.
                val state = when (it) {
                    is Failure -> ViewState.Error(it.error.toInboxError())
                    is Success -> ViewState.Content(InboxState.InboxLoaded(it.value))
                }
                state
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                // Written with setValue because this subscriber already runs on the main thread.
                viewStateLiveData.value = it
                if (it is ViewState.Content) {
                    val loaded = it.value as? InboxState.InboxLoaded
                    loaded?.response?.let {
                        // The response's conversationsCount becomes the new unread count,
                        // replacing any earlier value including realtime increments.
                        unreadCount.onNext(it.conversationsCount)
                        appendConversations(it.conversations)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun hasConversations(): Boolean {
        // Reads hasFriends from the last response, and is false before any load.
        return inboxResponse?.hasFriends ?: false
    }

    override fun canReply(): Boolean {
        // True when at least one selected conversation has its isSelected flag set.
        return selectedConversations.any { it.isSelected }
    }

    override val folderList: List<Folder>
        get() = inboxResponse?.folders ?: emptyList()

    override fun onAllConversationsRemoved() {
        // Emits the current value minus one; for example, 5 becomes 4.
        unreadCount.value?.let { unreadCount.onNext(it.dec()) }
    }

    override fun archive() {
        if (selectedConversations.isEmpty()) return
        // The ids are captured before the request, so the result reports exactly the conversations
        // that were sent.
        val conversations = selectedConversations.map {
            ChangeConversationStateInput(it.id, it.folderId)
        }

        // Posts Waiting so that the UI can block while the request runs.
        postWaiting()

        // onErrorReturn turns a thrown error into a Failure, so the single-argument subscribe
        // always receives a value.
        changeArchiveStateUseCase.archive(conversations)
            .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe {
                when (it) {
                    is Failure -> postError(it.error.toInboxError())
                    is Success -> {
                        // Success posts the affected ids. setEditMode(false) then clears the
                        // selection through deselectAll().
                        postContent(InboxState.ConversationsArchived(conversations.map { it.conversationId }))
                        setEditMode(false)
                    }
                }
            }
            .addTo(disposables)
    }


    private fun openCategory(category: Category?) {
        // Only sets the field; reloading is left to the caller.
        selectedCategory = category
    }

    override fun toggleSelection(conversation: Conversation) {
        // contains and remove use equality, so a conversation equal to a selected one is treated
        // as that same one.
        val selected = selectedConversations.contains(conversation)
        conversation.isSelected = selected.not()
        if (selected) selectedConversations.remove(conversation) else {
            selectedConversations.add(conversation)
        }
    }

    override fun filter(text: String) {
        // Passes the text as the query; pagination is not reset explicitly here.
        getConversations(query = text)
    }

    private fun deselectAll() {
        // Flags are cleared before the list is emptied, because the conversation objects may still
        // be shown by the UI.
        selectedConversations.forEach { it.isSelected = false }
        selectedConversations.clear()
    }

    override fun getSelectedCount(): Int = selectedConversations.size


    override fun clearSelection() {
        // Only clears the selected category; the conversation list and isSelected flags stay
        // unchanged.
        openCategory(null)
    }

    override fun markAllRead() {
        if (selectedConversations.isEmpty()) return
        val conversations = selectedConversations.map {
            ChangeConversationStateInput(it.id, it.folderId)
        }

        // The request uses InboxStateResponse so that pendingMessages can be read from the success
        // value.
        postWaiting()

        changeReadStateUseCase.markAsRead(conversations, InboxStateResponse::class)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe {
                when (it) {
                    is Failure -> postError(it.error.toInboxError())
                    is Success -> {
                        // The marked ids are reported together with the server's pendingMessages.
                        postContent(
                            InboxState.ConversationsMarkedRead(
                                conversations.map { it.conversationId },
                                it.value.pendingMessages
                            )
                        )
                        setEditMode(false)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onNewConversationReceived() {
        // Emits the current count plus one for a conversation that arrived in realtime.
        unreadCount.value?.let { unreadCount.onNext(it.inc()) }
    }

    override fun selectCategory(tab: Category) {
        // Selecting the category that is already active does nothing; a new id stores it and
        // starts a load.
        if (selectedCategory?.id != tab.id) {
            openCategory(tab)
            getConversations()
        }
    }

    override fun setCategory(type: Category?) {
        // Takes effect only while no category is chosen, so it never replaces an existing choice.
        if (selectedCategory == null)
            openCategory(type)
    }

    override fun selectCategory(categoryId: Int, inboxString: String) {
        // Ids 1, 8, 9 and 10 clear the category; any other id builds a Category with an empty
        // name. For example, selectCategory(3, "Inbox") stores Category(3, "") and emits a
        // Folder(1, "Inbox") event with categoryId 3.
        openCategory(
            if (categoryId == 1 || categoryId == 8 ||
                categoryId == 9 || categoryId == 10
            ) null else Category(categoryId, "")
        )
        events.onNext(
            FolderChangeEvent(
                Folder(1, inboxString), categoryId = categoryId
            )
        )
    }

    override fun setEditMode(editMode: Boolean) {
        // The selection is cleared whenever editing ends, even for folder 8, because this runs
        // before the folder check.
        if (editMode.not()) deselectAll()
        // Edit mode changes are not emitted while folder 8 is active.
        if (events.value?.folder?.id == 8) {
            return
        }
        isEditMode.onNext(editMode)
    }

    /**
     * Runs the fetch again with the default arguments, keeping the current page and category.
     */
    override fun onRetry() {
        getConversations()
    }

    override fun markAsUnread() {
        if (selectedConversations.isEmpty()) return
        val conversations = selectedConversations.map {
            ChangeConversationStateInput(it.id, it.folderId)
        }

        postWaiting()

        // Success is reported as ConversationsMoved, with the ids and the pending message count.
        changeReadStateUseCase.markAsUnRead(conversations, InboxStateResponse::class)
            .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe {
                when (it) {
                    is Failure -> postError(it.error.toInboxError())
                    is Success -> {
                        postContent(
                            InboxState.ConversationsMoved(
                                conversations.map { it.conversationId },
                                it.value.pendingMessages
                            )
                        )
                        setEditMode(false)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun selectAll(select: Boolean) {
        // Deselecting clears everything; selecting adds only loaded conversations that are not
        // already chosen, so no conversation is added twice.
        if (!select) return deselectAll()
        loadedConversations.forEach {
            if (selectedConversations.contains(it).not()) {
                it.isSelected = true
                selectedConversations.add(it)
            }
        }
    }

    override fun deleteSelected() {
        if (selectedConversations.isEmpty()) return
        val conversations = selectedConversations.map {
            ChangeConversationStateInput(it.id, it.folderId)
        }
        // The ids are kept from before the request, so the reported result matches what was sent
        // even if the selection changes meanwhile.
        postWaiting()
        // On success or failure the result is reported. On failure the selection is kept, because
        // setEditMode(false) runs only on success.
        deleteConversationsUseCase(conversations)
            .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe {
                when (it) {
                    is Failure -> postError(it.error.toInboxError())
                    is Success -> {
                        postContent(InboxState.ConversationsDeleted(conversations.map { it.conversationId }))
                        setEditMode(false)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun unarchive() {

        // Does nothing when the selection is empty, so no request or Waiting state is produced.
        if (selectedConversations.isEmpty()) return
        val conversations = selectedConversations.map {
            ChangeConversationStateInput(it.id, it.folderId)
        }

        postWaiting()

        changeArchiveStateUseCase.unarchive(conversations)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe {
                when (it) {
                    is Failure -> postError(it.error.toInboxError())
                    is Success -> {
                        postContent(InboxState.ConversationsUnarchived(conversations.map { it.conversationId }))
                        setEditMode(false)
                    }
                }
            }
            .addTo(disposables)
    }

    public override fun onCleared() {
        // Clearing the disposables cancels any pending load, action and realtime stream before the
        // ViewModel is destroyed.
        disposables.clear()
        super.onCleared()
    }

    private fun observeRealTimeMessages() {
        // Each incoming item is rebuilt as an unread message owned by MESSAGE_OWNER_VENDOR,
        // stamped with the current time.
        conversationInRealTimeUseCase.observeDataOfType(ConversationResponse.Message::class)
            .subscribeOn(getIoScheduler())
            .map {
                val state = when (it) {
                    is Failure -> ViewState.Error(it.error.toInboxError())
                    is Success -> {
                        val message = ConversationResponse.Message(
                            body = it.value.body,
                            bodyHtml = it.value.bodyHtml,
                            date = TimeUnit.MILLISECONDS.toSeconds(Date().time),
                            read = false,
                            owner = ConversationResponse.MESSAGE_OWNER_VENDOR,
                            conversationId = it.value.conversationId,
                            name = it.value.name,
                            avatar = it.value.avatar,
                            url = it.value.url
                        )
                        ViewState.Content(InboxState.MessageReceived(message))
                    }
                }
                state
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                // Only Content reaches the LiveData; Error states from this stream are built but
                // not shown.
                if (it is ViewState.Content) {
                    viewStateLiveData.value = it
                }
            }
            .addTo(disposables)
    }

    /**
     * Action failures are wrapped into inbox-specific errors that carry the current selection
     * size, so the UI can tell how many conversations were affected. GetInboxError.CauseError is
     * rebuilt from its cause, and every other error passes through unchanged.
     */
    private fun ErrorResponse.toInboxError(): ErrorResponse {
        // Each local builder reads getSelectedCount when it runs, which is before setEditMode
        // could clear the selection, because setEditMode(false) runs only on success.
        fun createFolderError() = InboxError.FolderError(getSelectedCount(), this)
        fun createCategoryError() = InboxError.CategoryError(getSelectedCount(), this)
        fun createConversationError() = InboxError.ConversationError(getSelectedCount(), this)
        fun createContactError() = InboxError.ContactError(getSelectedCount(), this)
        return when (this) {
            is GetInboxError.CauseError -> GetInboxError.CauseError(cause)
            is ChangeReadStateError.NotMarkedAsRead -> createFolderError()
            is ChangeReadStateError.NotMarkedAsUnread -> createConversationError()
            is ArchiveConversationsError.NotArchived -> createCategoryError()
            is DeleteConversationsError.NotDeleted -> createContactError()
            else -> this
        }
    }

    /**
     * pagesSubject starts at 0, so its value is never null and onAllConversationsRemoved and
     * onNewConversationReceived always emit.
     */
    private val pagesSubject: BehaviorSubject<Int> by lazy { BehaviorSubject.createDefault(0) }
    /**
     * folderSubject has no initial value, so the folder lookups return null until selectCategory
     * emits. Until then the fetch gets no folder fallback and the folder-8 check does not apply.
     */
    private val folderSubject: BehaviorSubject<FolderChangeEvent> by lazy { BehaviorSubject.create() }
    private val loadingSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    /**
     * The single state channel for the screen, created lazily on first access through state or the
     * post helpers.
     */
    private val viewStateLiveData by lazy { MutableLiveData<ViewState<*>>() }

    /**
     * postValue may be called from any thread; it delivers on the main thread, and if several
     * values are posted before delivery only the latest one arrives.
     */
    private fun postLoading() {
        viewStateLiveData.postValue(ViewState.Loading)
    }

    /**
     * Waiting is posted at the start of each selection action, before its request is subscribed.
     */
    private fun postWaiting() {
        viewStateLiveData.postValue(ViewState.Waiting())
    }

    /**
     * Used by the action subscribers for failures, after the failure has been mapped through
     * toInboxError.
     */
    private fun postError(response: ErrorResponse) {
        viewStateLiveData.postValue(ViewState.Error(response))
    }

    /**
     * Wraps an InboxState in Content; the action methods use it to report the ids that were
     * affected.
     */
    private fun postContent(content: InboxState) {
        viewStateLiveData.postValue(ViewState.Content(content))
    }

}
