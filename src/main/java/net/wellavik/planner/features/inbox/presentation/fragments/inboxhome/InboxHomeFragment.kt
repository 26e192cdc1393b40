/*
 * Shows the paginated conversation list of one inbox folder, lets the user switch folder, select
 * conversations in an edit mode and run bulk actions on them, and forwards conversation links to
 * an app-wide event bus. The injected InboxHomeViewModel drives the screen: observeViewModel
 * follows its edit-mode and message-count streams and its state LiveData, and renderUpdate sends
 * each InboxState to a handler that patches the InboxHomeAdapter and shows a snackbar. The current
 * folder lives in viewModel.folders, and titles, popup options, menu items and empty-state text
 * all branch on its id. A search sheet gets a second adapter from createAdapter, so the pagination
 * and retry callbacks first check which list is visible. The Factory must fill the fields before
 * the view is created, because onViewCreated reads folderId to pick a category and load the first
 * page.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxError
import net.wellavik.core_navigation.navigation_structure.interfaces.CoreNavigationEntry
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.interfaces.pagination.PageState
import net.wellavik.libraries.base.interfaces.pagination.PaginatedAdapter
import net.wellavik.libraries.base.interfaces.pagination.PaginationItem
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.FragmentInboxHomeBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxHomeAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.SendMessageToFriendSheet
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeHeader
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.createCustomSnackbar
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.extensions.showInCustomPosition
import net.wellavik.planner.ui.fragments.searcher.SearcherFragment
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem
import net.wellavik.planner.ui.fragments.selectorsheet.SelectorSheet
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.views.popupmenu.PopUpMenuView
import net.wellavik.planner.ui.views.popupmenu.model.PopUpMenuItem
import org.koin.android.ext.android.inject

/**
 * Besides showing the list, it reacts to tab lifecycle calls from the navigation controller
 * (onRefresh, onExit, onVisibilityChanged) by reporting its visibility and reloading.
 */
class InboxHomeFragment : Fragment(), NavigationEntry, CoreNavigationEntry, DeepNavigationController.TabLifecycleListener {

    companion object Factory {
        /**
         * The visibility callback runs with true at once, before the fragment is even attached. A
         * null folderId becomes 0, which falls through to the else branch in onViewCreated and
         * sets Category(0, ""). The callbacks live only in plain fields, not in the arguments
         * bundle, so an instance the system recreates from its class has them null; that is why
         * every call site uses ?.invoke.
         */
        fun create(source: String?, folderId: Int?, onScreenVisibilityChange: (Boolean) -> Unit, onQueryChangeListener: ((String?) -> Unit)?, decreaseNumMessagesHomeTab: (Int) -> Unit): InboxHomeFragment {
            onScreenVisibilityChange.invoke(true)
            return InboxHomeFragment().apply {
                sourceTag = source
                this.folderId = folderId ?: 0
                onScreenVisibility = onScreenVisibilityChange
                onQueryChange = onQueryChangeListener
                onDecreaseMessages = decreaseNumMessagesHomeTab
            }
        }
    }

    /**
     * Called after each loaded page with the view model's current search query.
     */
    private var onQueryChange: ((String?) -> Unit)? = null
    /**
     * Receives the clicked conversation's count, but only for links outside the inbox conversation
     * pattern (see decreaseHomeTabMessages).
     */
    private var onDecreaseMessages: ((Int) -> Unit)? = null

    /**
     * Non-null only between onCreateView and onDestroyView; every later access goes through
     * binding? because view-model callbacks can outlive the view.
     */
    private var binding: FragmentInboxHomeBinding? = null

    /**
     * Stored by the Factory but not read anywhere in this class.
     */
    private var sourceTag: String? = null
    /**
     * Read once in onViewCreated to choose the category; onFolderSelected overwrites it, including
     * with null.
     */
    private var folderId: Int? = null

    /**
     * Last search sheet opened; pagination and retry use its view model and adapter only while
     * isVisible is true, so a dismissed sheet is ignored.
     */
    private var searchFragment: SearcherFragment? = null

    /**
     * Receives true from onRefresh and the Factory, false from onExit.
     */
    private var onScreenVisibility: ((Boolean) -> Unit)? = null

    /**
     * Resolved lazily from Koin on first use; the adapter also receives it as its InboxHomeHeader.
     */
    private val viewModel: InboxHomeViewModel by inject()

    private val deepNavigationController: DeepNavigationPlanner by inject()

    private val eventBus: EventStreams by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInboxHomeBinding.inflate(inflater, container, false)
        // Safe to dereference here only because it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A friend sheet the system recreated comes back without its callback; it gets it again.
        (childFragmentManager.findFragmentByTag(SendMessageToFriendSheet::class.java.simpleName) as? SendMessageToFriendSheet)
            ?.onFriendSelected = ::navigateToConversation
        // Views go first because showConversations hard-casts the recycler's adapter to
        // InboxHomeAdapter, so the adapter must exist before observeViewModel can deliver a loaded
        // state.
        setupViews()
        observeViewModel()
        // For example, folderId 5 gives Category(5, ""), while 1 or 9 clear the category.
        folderId?.let { currentFolderId ->
            // 1 is the inbox folder id; 8, 9 and 10 are folders without a category
            viewModel.setCategory(
                when (currentFolderId) {
                    1 -> {
                        null
                    }
                    8, 9, 10 -> {
                        null
                    }
                    else -> InboxResponse.Category(currentFolderId, "")
                }
            )
            // Whatever folderId was passed, the current folder is reset to id 1 titled with the
            // inbox string.
            viewModel.folders.onNext(
                FolderChangeEvent(
                    InboxResponse.Folder(1, getString(R.string.inbox_folder_inbox)),
                    false
                )
            )
        }
        // Default arguments request the first page; the state observer set up above renders the
        // result.
        viewModel.getConversations()
    }

    private fun setupViews() {
        binding?.let { root ->
            root.toolbar.let { toolbar ->
                setupToolbar(toolbar)
            }
            root.rvConversations.let { recycler ->
                setupRecycler(recycler)
            }
            // The error view's retry button goes straight to the view model, separate from the
            // adapter's onRetry below.
            root.errorView.attachRetryListener(viewModel, this)
        }
    }

    /**
     * Builds the adapter for both the main list and the search sheet. isSearcher turns off
     * long-press selection, and onOptionClick, when given, replaces the default click that lowers
     * the home-tab counter and navigates.
     */
    private fun createAdapter(isSearcher: Boolean = false, onOptionClick: ((String, Int) -> Unit)? = null) = InboxHomeAdapter(
        onRunPagination = {
            binding?.let {
                // Posting runs the check after the current bind or layout pass, when the
                // RecyclerView allows adapter changes such as showLoading.
                it.root.post {
                    // The visible search sheet wins over the main list, so a scroll to the end
                    // inside search loads the next page of search results.
                    val inboxViewModel = searchFragment?.viewModel?.takeIf { searchFragment?.isVisible == true }
                        ?: viewModel
                    val adapter = searchFragment?.adapter?.takeIf { searchFragment?.isVisible == true }
                        ?: binding?.rvConversations?.adapter
                    // Loads more only while loaded conversations are fewer than the header's
                    // messageCount. For example, 20 of 45 shows the spinner when canLoadMore is
                    // true and requests the next page with the search text; 45 of 45 calls
                    // setEndReached(false) instead.
                    if (((adapter as? InboxHomeAdapter)?.getConversationCount() ?: 0) < ((inboxViewModel as? InboxHomeHeader)?.messageCount?.value ?: 0)) {
                        if ((inboxViewModel as? InboxHomeViewModel)?.canLoadMore == true) {
                            (adapter as? PaginatedAdapter)?.showLoading()
                        }
                        (inboxViewModel as? InboxHomeViewModel)?.getConversations(false, searchFragment?.getSearchText())
                    } else (inboxViewModel as? PageState)?.setEndReached(false)
                }
            }
        },
        inboxHomeHeader = viewModel,
        onNewMessageClick = {
            openSendToFriend()
        },
        onConversationClick = onOptionClick ?: { conversationUrl: String, count: Int ->
            decreaseHomeTabMessages(conversationUrl, count)
            // Default click: the counter is lowered first, then the link goes to the event bus.
            navigateToConversation(conversationUrl)
        },
        onConversationLongClick = { conversation ->
            if (!isSearcher) {
                // Folder 8 never enters edit mode from a long press. The edit menu item is also
                // hidden for that folder in showConversations.
                if (viewModel.folders.value?.folder?.id != 8) {
                    // The conversation is toggled before edit mode turns on, so the title that
                    // applyEditMode builds from getSelectedCount already counts it.
                    viewModel.toggleSelection(conversation)
                    viewModel.setEditMode(true)
                }
            }
        },
        onRetry = {
            searchFragment?.takeIf { it.isVisible }?.let {
                (it.adapter as? PaginatedAdapter)?.let { adapter ->
                    adapter.clearItems()
                    // Clearing before showLoading leaves the spinner as the only row while the
                    // same query runs again.
                    adapter.showLoading()
                }
                (it.viewModel as? InboxHomeViewModel)?.getConversations(false, searchFragment?.getSearchText())
            } ?: run {
                (binding?.rvConversations?.adapter as? PaginatedAdapter)?.let { adapter ->
                    adapter.clearItems()
                    adapter.showLoading()
                }
                // In the main list the retry passes no search text.
                viewModel.getConversations(false)
            }
        }
    )

    /**
     * A null edit-mode value counts as not editing.
     */
    private fun isEditMode() = viewModel.isEditMode.value == true

    /**
     * Despite its name, this is true only when the adapter reports every item selected; the
     * select-all button uses it to choose between selecting and deselecting.
     */
    private fun isListEmpty() = (binding?.rvConversations?.adapter as? InboxHomeAdapter)?.areAllSelected() == true

    private fun setupRecycler(view: RecyclerView) {
        view.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        view.adapter = createAdapter()
    }

    /**
     * Offset that keeps snackbars above the bottom edit menu: the menu height plus the recycler's
     * bottom padding.
     */
    private fun getCollapseHeight(): Float {
        return resources.getDimension(R.dimen.bottom_edit_menu_height) + resources.getDimension(R.dimen.inbox_recycler_padding_bottom)
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.setNavigationOnClickListener {
            // In edit mode applyEditMode removes the navigation icon, so this back action is only
            // reachable outside it.
            deepNavigationController.removeFragmentFromStackAndShowPrevious()
        }
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> {
                    // Search and edit taps are ignored while the first page is refreshing, so
                    // neither opens over a list that is being replaced.
                    if (!isListRefreshing(viewModel)) {
                        openSearch()
                    }
                }
                R.id.action_edit -> {
                    if (!isListRefreshing(viewModel)) {
                        viewModel.setEditMode(!isEditMode())
                    }
                }
                else -> return@setOnMenuItemClickListener false
            }
            // Returning true marks the item as handled; unknown ids return false above so other
            // handlers can still take them.
            return@setOnMenuItemClickListener true
        }
        binding?.let { root ->
            root.titleOver.setSafeOnClickListener {
                if (!isEditMode()) {
                    openFolderSelector()
                }
            }
            toolbar.setSafeOnClickListener {
                if (!isEditMode()) {
                    openFolderSelector()
                }
            }
            root.selectAll.setSafeOnClickListener {
                // When all are selected this passes false and deselects them; otherwise it selects
                // all. applyEditMode then redraws the rows, label and count title.
                viewModel.selectAll(!isListEmpty())
                applyEditMode(root, true)
            }
        }
    }

    /**
     * False when the view model does not implement PageState.
     */
    private fun isListRefreshing(inboxViewModel: InboxHomeViewModel) = (inboxViewModel as? PageState)?.isRefreshing == true

    private fun observeViewModel() {
        viewModel.apply {
            // These Rx subscriptions go into the view model's disposables instead of following
            // viewLifecycleOwner, so they can fire after the view is gone; each handler guards
            // with binding?.
            disposables.add(
                isEditMode.subscribe { isEditing ->
                    binding?.let { root ->
                        applyEditMode(root, isEditing)
                    }
                }
            )
            disposables.add(
                messageCount.subscribe {
                    binding?.toolbar?.let { toolbar ->
                        toolbar.menu?.findItem(R.id.action_search)?.isVisible = it > 0
                    }
                }
            )
            state.observe(
                viewLifecycleOwner,
                Observer { result ->
                    binding?.loadingView?.let {
                        // Loading and Waiting both show the spinner; any other state hides it.
                        it.setVisible(result == ViewState.Loading || result is ViewState.Waiting)
                    }
                    // The error view is hidden for every state and shown again only by
                    // handleError.
                    binding?.errorView?.hide()
                    when (result) {
                        is ViewState.Content<*> -> {
                            (result.value as? InboxState)?.let {
                                renderUpdate(it)
                            }
                        }
                        is ViewState.Error<*> -> {
                            handleError(result.error)
                        }
                        else -> Unit
                    }
                }
            )
        }
        // Each result is consumed once, so a re-delivered LiveData value after a configuration
        // change does not show a second snackbar.
        eventBus.resultEvents.observe(
            viewLifecycleOwner,
            Observer { valueToSet ->
                valueToSet.consume { (success, result) ->
                    if (success) {
                        showMessage(result)
                    } else {
                        showSnackbar(result)
                    }
                }
            }
        )
    }

    /**
     * Switches the whole screen between browsing and editing: the edit menu text, the collapsing
     * title (selection count or folder name with an arrow), the back icon, the select-all button,
     * the toolbar's scroll behaviour, the bottom popup and the search item. The selection handler
     * also calls it with true just to refresh the count and label.
     */
    private fun applyEditMode(root: FragmentInboxHomeBinding, editMode: Boolean) {
        val menuItem = root.toolbar.menu?.findItem(R.id.action_edit)
        if (editMode) {
            menuItem?.title = getString(R.string.inbox_menu_cancel)
            setToolbarTitle(String.format(getString(R.string.inbox_edit_mode_selected), viewModel.getSelectedCount()))
            root.toolbar.navigationIcon = null
        } else {
            menuItem?.title = getString(R.string.inbox_menu_edit)
            // With no folder chosen yet, the title falls back to the inbox string.
            setToolbarTitle("${viewModel.folders.value?.folder?.title ?: getString(R.string.inbox_folder_inbox)} ▾")
            root.toolbar.setNavigationIcon(R.drawable.ic_toolbar_navigation)
        }
        // All rows rebind so each can reflect the new mode or selection.
        root.rvConversations.adapter?.notifyDataSetChanged()
        updateSelectAllLabel(root.selectAll)

        root.selectAll.setVisible(editMode)

        // Outside edit mode the toolbar scrolls and collapses with the list; in edit mode only
        // SNAP is set, and without SCROLL it stays in place.
        setToolbarScrollFlags(root.collapsingToolbar, !editMode)

        updateMenuOptions(root.menuOptions, editMode)
        // This overrides the messageCount rule while editing; the next count emission sets it
        // again from the count.
        root.toolbar.menu?.findItem(R.id.action_search)?.isVisible = !editMode
    }

    private fun updateSelectAllLabel(view: TextView) {
        if (isListEmpty()) {
            view.setText(R.string.inbox_deselect_all)
        } else {
            view.setText(R.string.inbox_select_all)
        }
    }

    /**
     * Each state type goes to one handler. ConversationsMoved goes to showMarkedUnread and
     * ConversationsUnarchived to showArchived.
     */
    private fun renderUpdate(state: InboxState) {
        when (state) {
            is InboxState.InboxLoaded -> showConversations(state)
            is InboxState.ConversationsArchived -> showAddedToFolder(state)
            is InboxState.ConversationsDeleted -> showRemovedFromFolder(state)
            is InboxState.ConversationsMarkedRead -> showMarkedRead(state)
            is InboxState.ConversationsMoved -> showMarkedUnread(state)
            is InboxState.ConversationsUnarchived -> showArchived(state)
            is InboxState.MessageReceived -> showConversationUpdated(state)
        }
    }

    /**
     * The four InboxError kinds come from bulk actions: the popup menu is shown again and a plural
     * snackbar uses the failed quantity. GetInboxError.CauseError shows the full error view while
     * refreshing and otherwise ends the list quietly. Anything else shows the error view, flagged
     * as a connection error only for NoInternet.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is InboxError.ContactError -> {
                // Reopening the popup keeps the selection's actions available after a failed
                // action.
                binding?.menuOptions?.let { showPopUpMenu(it) }
                showSnackbar(resources.getQuantityString(R.plurals.inbox_error_contact, error.quantity, error.quantity))
            }
            is InboxError.ConversationError -> {
                binding?.menuOptions?.let { showPopUpMenu(it) }
                showSnackbar(resources.getQuantityString(R.plurals.inbox_error_conversation, error.quantity, error.quantity))
            }
            is InboxError.FolderError -> {
                binding?.menuOptions?.let { showPopUpMenu(it) }
                showSnackbar(resources.getQuantityString(R.plurals.inbox_error_folder, error.quantity, error.quantity))
            }
            is InboxError.CategoryError -> {
                binding?.menuOptions?.let { showPopUpMenu(it) }
                showSnackbar(resources.getQuantityString(R.plurals.inbox_error_category, error.quantity, error.quantity))
            }
            is GetInboxError.CauseError -> {
                // While refreshing there is no list to fall back on, so the full error view
                // replaces it.
                if (isListRefreshing(viewModel)) {
                    binding?.let {
                        it.errorView.let {
                            it.showMessage(false, TrackingEventBuilder().build(false, "InboxHomeFragment", null))
                        }
                    }
                } else {
                    // During pagination the loaded pages stay visible; the spinner becomes an end
                    // marker.
                    binding?.let {
                        val adapter = it.rvConversations.adapter as? PaginatedAdapter
                        adapter?.let { paginatedAdapter ->
                            paginatedAdapter.showEndMarker()
                            paginatedAdapter.hideLoading()
                            // Scrolls to the last item so the new end marker is visible.
                            it.rvConversations.scrollToPosition(paginatedAdapter.items().lastIndex)
                        }
                    }
                }
            }
            else -> {
                // The tracking flag is the inverse: NoInternet gives connectionError true and
                // builds the tag with false.
                val connectionError = error is ErrorResponse.NoInternet
                val trackingTag = TrackingEventBuilder().build(!connectionError, "InboxHomeFragment", null)
                binding?.errorView?.showMessage(connectionError, trackingTag)
            }
        }
    }

    /**
     * Chooses the popup actions from the folder id. Folder 1 with canEdit true gives read, archive
     * and remove; folder 1 with canEdit false gives unread, archive and remove; folder 9 gives
     * read, archive and remove; folder 10 gives move and remove; any other folder gives remove
     * only.
     */
    private fun showPopUpMenu(view: PopUpMenuView) {
        viewModel.folders.value?.folder?.let { folder ->
            val forRead = folder.id == 9 || (folder.id == 1 && viewModel.canEdit())
            val forUnread = folder.id == 1 && !viewModel.canEdit()
            val forArchive = folder.id == 1 || folder.id == 9
            buildOptions(view, forRead, forUnread, folder.id == 10, forArchive, true)
        }
        // Runs even when no folder is set and no menu was built, so the bottom bar is hidden in
        // both cases.
        setBottomInset(false)
    }

    /**
     * Items keep a fixed order of read, unread, move, archive and remove; disabled ones are nulls
     * that filterNotNull drops. Every action except remove hides the popup at once; remove waits
     * for the dialog.
     */
    private fun buildOptions(view: PopUpMenuView, showRead: Boolean, showUnread: Boolean, showMove: Boolean, showArchive: Boolean, showRemove: Boolean) {
        view.setItems(
            listOf(
                if (showRead) {
                    PopUpMenuItem(
                        R.drawable.ic_option_read,
                        getString(R.string.inbox_option_read)
                    ) {
                        // markAllRead is called even though this option is meant for the
                        // selection; the view model decides what it covers.
                        viewModel.markAllRead()
                        view.hide()
                    }
                } else null,
                if (showUnread) {
                    PopUpMenuItem(
                        R.drawable.ic_option_unread,
                        getString(R.string.inbox_option_unread)
                    ) {
                        viewModel.markAsUnread()
                        view.hide()
                    }
                } else null,
                if (showMove) {
                    PopUpMenuItem(
                        R.drawable.ic_option_move,
                        getString(R.string.inbox_option_move)
                    ) {
                        // Moving out of the archive is unarchiving.
                        viewModel.unarchive()
                        view.hide()
                    }
                } else null,
                if (showArchive) {
                    PopUpMenuItem(
                        R.drawable.ic_option_archive,
                        getString(R.string.inbox_option_archive)
                    ) {
                        viewModel.archive()
                        view.hide()
                    }
                } else null,
                if (showRemove) {
                    PopUpMenuItem(
                        R.drawable.ic_option_remove,
                        getString(R.string.inbox_option_remove)
                    ) {
                        // The popup stays open; only confirming the dialog hides it.
                        showRemoveDialog()
                    }
                } else null
            ).filterNotNull()
        )
        view.show()
    }

    private fun showAddedToFolder(state: InboxState.ConversationsArchived) {
        // Archiving reloads the whole list instead of removing rows locally, unlike deletion and
        // unarchiving below.
        viewModel.getConversations()
        val message = resources.getQuantityString(R.plurals.inbox_folder_archive, state.idList.size, state.idList.size)
        showMessage(message)
    }

    /**
     * Rows are removed locally; the adapter gets an empty-state factory for when nothing is left
     * and a hook that tells the view model all conversations are gone.
     */
    private fun showRemovedFromFolder(state: InboxState.ConversationsDeleted) {
        (binding?.rvConversations?.adapter as? InboxHomeAdapter)?.removeConversations(
            state.idList,
            { createEmptyState() },
            { viewModel.onAllConversationsRemoved() }
        )

        val message = resources.getQuantityString(R.plurals.inbox_folder_deleted, state.idList.size, state.idList.size)
        showMessage(message)
    }

    private fun showArchived(state: InboxState.ConversationsUnarchived) {
        (binding?.rvConversations?.adapter as? InboxHomeAdapter)?.removeConversations(
            state.idList,
            { createEmptyState() },
            { viewModel.onAllConversationsRemoved() }
        )
        val message = resources.getQuantityString(R.plurals.inbox_folder_unarchive, state.idList.size, state.idList.size)
        showMessage(message)
    }

    /**
     * Read flags change in place; the pending count, when present, is posted so other listeners of
     * countEvents update.
     */
    private fun showMarkedRead(state: InboxState.ConversationsMarkedRead) {
        (binding?.rvConversations?.adapter as? InboxHomeAdapter)?.markConversationsRead(state.idList, true)
        val message = resources.getQuantityString(R.plurals.inbox_folder_mark_as_read, state.idList.size, state.idList.size)
        showMessage(message)
        state.pendingMessages?.let {
            eventBus.countEvents.postValue(ConsumableEvent(it))
        }
    }

    private fun showMarkedUnread(state: InboxState.ConversationsMoved) {
        (binding?.rvConversations?.adapter as? InboxHomeAdapter)?.markConversationsRead(state.idList, false)
        val message = resources.getQuantityString(R.plurals.inbox_folder_mark_as_unread, state.idList.size, state.idList.size)
        showMessage(message)
        state.pendingMessages?.let {
            eventBus.countEvents.postValue(ConsumableEvent(it))
        }
    }

    /**
     * Posts the pending count, drops conversations whose contact name is empty, and on a refresh
     * also sets the default folder, the "all" category, a leading EmptyItem and the edit item's
     * visibility. A refresh then replaces the adapter's items; a later page goes through
     * onItemsChanged.
     */
    private fun showConversations(state: InboxState.InboxLoaded) {
        // Posted on every load, including pages loaded by pagination.
        eventBus.countEvents.postValue(ConsumableEvent(state.response.pendingMessages))

        val conversations = ArrayList<SearcherItem>().apply {
            addAll(
                state.response.conversations.filter {
                    // Contacts with an empty name are not shown.
                    it.contact.name.isNotEmpty()
                }
            )
        }

        // Refreshing means the first page, so the list-level setup below runs only then.
        if (isListRefreshing(viewModel)) {
            // The first load with no folder selects the entry with id 1 from folderList, if there
            // is one.
            if (viewModel.folders.value == null) {
                viewModel.folderList.find {
                    it.id == 1
                }
                    ?.let {
                        viewModel.folders.onNext(FolderChangeEvent(it))
                    }
            }
            // Called for its side effect: in folder 1 it sets selectedCategory to the id-0 "all"
            // category, which createEmptyState then reads.
            addAllCategory(state.response.categories.toMutableList())
            // The leading EmptyItem is added on every refresh.
            conversations.add(0, InboxItem.EmptyItem)
            // This checks the unfiltered response, so when every conversation is dropped for an
            // empty name, no empty-state item is added.
            if (state.response.conversations.isEmpty()) {
                createEmptyState().let {
                    conversations.add(it)
                }
            }
            binding?.let {
                it.toolbar.menu?.findItem(R.id.action_edit)?.let { item ->
                    item.isVisible = state.response.conversations.isEmpty().not() && viewModel.folders.value?.folder?.id != 8
                }
            }
        }

        // On a refresh the list is replaced; otherwise the page goes to onItemsChanged and the
        // select-all label is recomputed for the new rows.
        if (isListRefreshing(viewModel)) {
            (binding?.rvConversations?.adapter as InboxHomeAdapter).replaceItems(conversations)
        } else {
            (binding?.rvConversations?.adapter as InboxHomeAdapter).onItemsChanged(conversations)
            binding?.selectAll?.let { updateSelectAllLabel(it) }
        }
        // Reports the query that produced this list, which may be null.
        onQueryChange?.invoke(viewModel.searchQuery)
    }

    /**
     * Applies a pushed message. An existing conversation with the same id gets its text and date
     * updated and its total and unread counts raised by one, and is marked unread. An unknown id
     * creates a new conversation whose contact uses "?" when the name is missing and an empty URL
     * when none is given, and the view model is told about it. Both go through insertItem when
     * they are PaginationItems, and the list scrolls to the position the adapter reports.
     */
    private fun showConversationUpdated(state: InboxState.MessageReceived) {
        state.message.conversationId.let { messageId ->
            (binding?.rvConversations?.adapter as? InboxHomeAdapter)?.findConversationById(messageId)?.let { inboxItem ->
                inboxItem.apply {
                    // These are in-place writes on the adapter's own item, so no copy is made and
                    // the adapter is not notified until insertItem runs.
                    body = state.message.body
                    lastMessageDate = state.message.date
                    messagesCount += 1
                    unreadMessagesCount += 1
                    read = false
                }
            } ?: run {
                // The conversation id doubles as the contact id.
                InboxResponse.Conversation(
                    messageId,
                    16,
                    state.message.body,
                    1,
                    state.message.date,
                    1,
                    false,
                    null,
                    InboxResponse.Contact(messageId, state.message.name ?: "?", true, state.message.avatar),
                    false,
                    state.message.url ?: "",
                    InboxResponse.ConversationType.VENDOR
                ).also {
                    // Only brand-new conversations reach this; updates to existing ones do not
                    // notify the view model.
                    viewModel.onNewConversationReceived()
                }
            }
        }.let { inboxItem ->
            when (inboxItem) {
                is PaginationItem -> {
                    (binding?.rvConversations?.adapter as? InboxHomeAdapter)?.insertItem(inboxItem) { pos ->
                        binding?.rvConversations?.scrollToPosition(pos)
                    }
                    binding?.selectAll?.let {
                        updateSelectAllLabel(it)
                    }
                }
            }
        }
    }

    /**
     * The tab becoming active again reports the screen as visible.
     */
    override fun onRefresh() {
        super.onRefresh()
        onScreenVisibility?.invoke(true)
    }

    /**
     * Leaving the tab reports the screen as hidden.
     */
    override fun onExit() {
        super.onExit()
        onScreenVisibility?.invoke(false)
    }

    /**
     * Runs for both true and false: the bottom bar comes back, the app bar expands without
     * animation, the list scrolls to the top and the first page loads again.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        setBottomInset(true)
        binding?.appBar?.setExpanded(true, false)
        binding?.rvConversations?.scrollToPosition(0)
        viewModel.getConversations()
    }

    private fun openFolderSelector() {
        // The current folder is marked selected; distinct drops items that compare equal under
        // SelectorItemImpl's equals.
        val items = viewModel.folderList.map { folder ->
            SelectorItemImpl(
                id = folder.id,
                name = folder.title,
                isSelected = viewModel.folders.value?.folder?.id == folder.id
            )
        }.distinct()
        // The title updates even when the same folder is picked again, but only a different folder
        // changes state. For example, moving from 1 to 10 pushes the folder, clears the selection
        // and reloads, while moving to 1 keeps the selection.
        SelectorSheet.newInstance(
            title = getString(R.string.inbox_folder_title),
            isSearchable = false,
            items = items,
            isMultiSelection = false,
            callback = { selectorItem ->
                setToolbarTitle("${selectorItem.name} ▾")
                viewModel.folderList.find { it.id == selectorItem.id }?.let { folder ->
                    with(viewModel) {
                        if (folders.value?.folder?.id != folder.id) {
                            folders.onNext(FolderChangeEvent(folder))
                            if (folders.value?.folder?.id != 1) clearSelection()
                            getConversations()
                        }
                    }
                }
            }
        ).show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    /**
     * The CollapsingToolbarLayout owns the displayed title, so it is set there and not on the
     * toolbar.
     */
    private fun setToolbarTitle(title: String?) {
        binding?.collapsingToolbar?.title = title
    }

    private fun openSendToFriend() {
        // A friend picked here posts to messageEvents, just as navigateToConversation does, which
        // onViewCreated reattaches to a recreated sheet.
        SendMessageToFriendSheet.newInstance { conversationUrl ->
            eventBus.messageEvents.value = ConsumableEvent(conversationUrl)
        }.show(
            childFragmentManager,
            SendMessageToFriendSheet::class.java.simpleName
        )
    }

    /**
     * The search sheet gets its own adapter in searcher mode, so long press does nothing there; a
     * click dismisses the sheet before lowering the counter and navigating.
     */
    private fun openSearch() {
        SearcherFragment.newInstance(
            sourceTag = "inbox_search",
            queryHint = getString(R.string.checklist_search_hint),
            previousSearches = emptyList()
        ).apply {
            adapter = createAdapter(true) { conversationUrl, count ->
                dismiss()
                decreaseHomeTabMessages(conversationUrl, count)
                navigateToConversation(conversationUrl)
            }
        }.also {
            it.show(
                childFragmentManager,
                SearcherFragment::class.java.simpleName
            )
            // Stored after show so pagination and retry can find the sheet while it is visible.
            searchFragment = it
        }
    }

    private fun decreaseHomeTabMessages(conversationUrl: String, count: Int) {
        // The pattern comes from string resources, so it can differ by configuration.
        val conversationPattern = getString(R.string.pattern_inbox_conversation)
        // Only links outside the inbox conversation pattern update the home tab counter
        if (!conversationUrl.contains(conversationPattern)) {
            onDecreaseMessages?.invoke(count)
        }
    }

    /**
     * Sets the value directly, unlike the postValue calls elsewhere, so it must run on the main
     * thread, as click and sheet callbacks do.
     */
    private fun navigateToConversation(conversationUrl: String) {
        eventBus.messageEvents.value = ConsumableEvent(conversationUrl)
    }

    private fun showRemoveDialog() {
        // With no context no dialog is built. The message is pluralised by the selected count;
        // confirming deletes the selection, hides the popup and brings the bottom bar back, while
        // cancel leaves the popup open.
        context?.let { context ->
            context.buildAlertDialog(
                context.resources.getString(R.string.inbox_remove_dialog_title),
                context.resources.getQuantityString(
                    R.plurals.inbox_alert_message_v2,
                    viewModel.getSelectedCount(),
                    viewModel.getSelectedCount()
                ),
                positiveButton = AlertDialogButton(
                    buttonText = R.string.inbox_remove_dialog_confirm,
                    onClick = { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        viewModel.deleteSelected()
                        binding?.menuOptions?.let { it.hide() }
                        setBottomInset(true)
                    }
                ),
                negativeButton = AlertDialogButton(
                    buttonText = R.string.inbox_remove_dialog_cancel,
                    onClick = { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                )
            )
        }?.show()
    }

    /**
     * Tells the host through visibilityEvents whether to show the bottom bar, then sizes the
     * list's margin and padding to match.
     */
    private fun setBottomInset(showBottomBar: Boolean) {
        if (showBottomBar) {
            eventBus.visibilityEvents.postValue(ConsumableEvent(true))
        } else {
            eventBus.visibilityEvents.postValue(ConsumableEvent(false))
        }
        binding?.rvConversations?.let {
            // Dimensions are floats in pixels; toInt drops the fraction.
            val inboxBottomRecyclerPeek = it.resources.getDimension(R.dimen.bottom_edit_menu_height).toInt()
            val inboxBottomRecyclerMenu = it.resources.getDimension(R.dimen.inbox_recycler_padding_bottom_menu).toInt()
            // Bottom margin only while the bottom bar is shown
            (it.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                it.layoutParams = params.apply {
                    // Left, top and right margins are kept; only the bottom one changes.
                    setMargins(params.leftMargin, params.topMargin, params.rightMargin, if (showBottomBar) inboxBottomRecyclerPeek else 0)
                }
            }
            // The padding is the menu padding while the bar shows, and default_margin while the
            // popup menu takes its place.
            it.setPadding(
                0, 0, 0,
                if (showBottomBar) {
                    inboxBottomRecyclerMenu
                } else {
                    it.resources.getDimension(R.dimen.default_margin).toInt()
                }
            )
        }
    }

    /**
     * Only folder 1 has the "all" entry; it uses id 0, which createEmptyState tests for.
     */
    private fun addAllCategory(categories: MutableList<InboxResponse.Category>) {
        if (viewModel.folders.value?.folder?.id == 1) {
            val allCategory = InboxResponse.Category(
                0,
                getString(R.string.inbox_category_all)
            )
            categories.add(0, allCategory)
            viewModel.selectedCategory = allCategory
        }
    }

    /**
     * A non-null id shows the inbox title and selects that category under the inbox name; null
     * only clears the stored id.
     */
    fun onFolderSelected(folderId: Int?) {
        folderId?.let { id ->
            val folderName = getString(R.string.inbox_folder_inbox)
            setToolbarTitle("${folderName} ▾")
            with(viewModel) {
                selectCategory(id, folderName)
            }
        }
        // Stored last so a view recreated later picks the category again from this id in
        // onViewCreated.
        this.folderId = folderId
    }

    private fun setToolbarScrollFlags(collapsingToolbar: CollapsingToolbarLayout, shouldScroll: Boolean) {
        val params = collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams
        // SCROLL with EXIT_UNTIL_COLLAPSED lets the toolbar collapse to its minimum height as the
        // list scrolls; SNAP on its own does not move the toolbar.
        params?.scrollFlags = if (shouldScroll) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        // Assigning the params back makes the layout apply the new flags.
        collapsingToolbar.layoutParams = params
    }

    /**
     * Error-coloured, short snackbar placed above the edit menu; nothing shows when the fragment
     * has no activity.
     */
    private fun showSnackbar(message: String) {
        activity?.let {
            it.createCustomSnackbar(
                message = message,
                messageColor = R.color.snackbar_text,
                backgroundColor = R.color.snackbar_error_background,
                duration = Snackbar.LENGTH_SHORT
            )
        }?.let {
            it.showInCustomPosition(getCollapseHeight())
        }
    }

    /**
     * With showAction the snackbar is built from the activity with a check icon; otherwise it is
     * anchored to this fragment's view. Both are raised by getCollapseHeight, and nothing shows
     * without an activity or view.
     */
    private fun showMessage(message: String, showAction: Boolean = false) {
        if (showAction) {
            activity?.let {
                it.createCustomSnackbar(
                    message = message,
                    messageColor = R.color.snackbar_text,
                    backgroundColor = R.color.snackbar_background,
                    icon = R.drawable.ic_snackbar_check
                )
            }?.let {
                it.showInCustomPosition(getCollapseHeight())
            }
        } else {
            // All calls in this class take this branch, since none passes showAction.
            view?.showCustomSnackbar(
                message = message,
                backgroundRes = R.color.snackbar_background,
                textColorRes = R.color.snackbar_text
            )?.let {
                it.showInCustomPosition(getCollapseHeight())
            }
        }
    }

    /**
     * The popup appears only when editing and canReply is true; the bottom bar is shown exactly
     * when the popup is not. For example, leaving edit mode hides the popup and calls
     * setBottomInset(true).
     */
    private fun updateMenuOptions(menuOptions: PopUpMenuView, isEditMode: Boolean) {
        val showMenu = isEditMode && viewModel.canReply()
        if (showMenu) {
            showPopUpMenu(menuOptions)
        } else {
            menuOptions.hide()
        }
        setBottomInset(!showMenu)
    }

    /**
     * Folder 1 with the id-0 "all" category gets the plain no-messages title. Folder 1 with
     * another category fills the category template with that category's title. Any other folder,
     * or none, fills it with the folder's title or an empty string.
     */
    private fun createEmptyState(): InboxItem.TitledItem {
        val title: String = when (viewModel.folders.value?.folder?.id) {
            1 -> {
                viewModel.selectedCategory.takeIf { it?.id == 0 }?.let {
                    getString(R.string.inbox_no_messages_title)
                } ?: String.format(getString(R.string.inbox_no_messages_category_title), viewModel.selectedCategory?.title ?: "")
            }
            else -> String.format(getString(R.string.inbox_no_messages_category_title), viewModel.folders.value?.folder?.title ?: "")
        }
        // mutate stops the alpha of 100 (out of 255) from changing other users of the same
        // drawable; without a context the item has no icon.
        return InboxItem.TitledItem(
            title = title,
            subtitle = getString(R.string.inbox_no_messages_subtitle),
            icon = context?.getDrawableCompat(R.drawable.ic_inbox_empty)?.mutate()?.let { drawable ->
                drawable.alpha = 100
                drawable
            }
        )
    }
}
