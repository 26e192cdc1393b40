package net.wellavik.planner.multi.checklist.presentation.fragments.checklist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationTarget
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.android.extensions.visibleOrGone
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.planner.lib.legacy.LegacyConsentSource
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistActivityBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.PostponementTasksFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.FilterHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.HeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.PostponementBannerItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.SectionItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskActionListener
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskItemWrapper
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.ChecklistTaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.dialogs.StatusFilterDialog
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistActionResult
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistContract
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistUpdate
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.SearchTasksFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import net.wellavik.planner.ui.classes.snackbar.SnackbarAction
import net.wellavik.planner.ui.extensions.createCustomSnackbar
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showInCustomPosition

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also listens for deep-navigation tab visibility through onVisibilityChanged.
 */
class ChecklistFragment :
    Fragment(),
    NavigationEntry,
    NavigationTarget,
    DeepNavigationController.TabLifecycleListener {
    /**
     * Declared as the contract type but created by Koin's viewModel delegate with the concrete
     * ChecklistViewModel, so it is scoped to this fragment.
     */
    private val viewModel: ChecklistContract by viewModel<ChecklistViewModel>()
    private val navigator: DeepNavigationPlanner by inject()
    /**
     * A non-null value means the status dialog is showing and blocks a second one; each of the
     * dialog's three callbacks sets it back to null.
     */
    private var statusDialog: StatusFilterDialog? = null
    private val eventBus: EventStreams by inject()
    /**
     * Set when the detail screen reports an update; the next updateItems turns it into the
     * adapter's primaryPosition and clears it.
     */
    private var primaryTaskId: Int? = null
    /**
     * Set when a task is created; the next updateItems turns it into secondaryPosition, marks the
     * task highlighted and clears it.
     */
    private var secondaryTaskId: Int? = null
    /**
     * Set after postponement tasks are added; the next GroupsFiltered state scrolls to the first
     * postponed task and clears it.
     */
    private var scrollToTopPending = false
    private var onTitleChanged: ((String) -> Unit)? = null
    private var binding: ChecklistActivityBinding? = null
    private var legacySource: net.wellavik.planner.lib.legacy.LegacyConsentSource? = null
    private var showNavigationIcon = true

    companion object {
        /**
         * Assigns its values to instance fields, not to an arguments Bundle. legacyConfig is read
         * through the ChecklistAdapter class name, so it is a shared class-level value set for
         * every adapter, not just this fragment's.
         */
        fun create(
            legacyInfoProvider: LegacyConsentSource,
            onTitleChanged: ((String) -> Unit)?,
            showNavigationIcon: Boolean,
        ): ChecklistFragment =
            ChecklistFragment().apply {
                this.legacySource = legacyInfoProvider
                ChecklistAdapter.legacyConfig = legacyInfoProvider
                this.onTitleChanged = onTitleChanged
                this.showNavigationIcon = showNavigationIcon
            }
    }
    // Listener para el filtro de categorías del checklist
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val filterName = buttonView.text.toString()
                // Determina el filtro a aplicar en función del texto seleccionado
                val filter =
                    if (filterName == getString(R.string.checklist_filter_all)) {
                        // The "all" label is sent as null instead of as its text.
                        null
                    } else {
                        filterName
                    }
                viewModel.onSearchChanged(filter)
            }
        }
    /**
     * Tells the view model the banner is closed, then removes the banner row from the current
     * adapter items without rebuilding the list.
     */
    private val onCompleteAction: () -> Unit =
        {
            viewModel.onPostponementBannerClosed()

            val adapter = binding?.recyclerView?.adapter as? ChecklistAdapter
            adapter?.apply {
                val position = this.currentItems.indexOfFirst { it is PostponementBannerItem }
                this.removeItem(position)
            }
        }
    /**
     * A getter, so each access builds a new callback object. Showing a snackbar posts a refresh
     * event and dismissing it posts an enabled event.
     */
    private val createSnackbarCallback: Snackbar.Callback
        get() =
            object : Snackbar.Callback() {
                override fun onDismissed(
                    snackbar: Snackbar?,
                    event: Int,
                ) {
                    super.onDismissed(snackbar, event)
                    eventBus.enabledEvents.postValue(ConsumableEvent(true))
                }

                override fun onShown(snackbar: Snackbar?) {
                    super.onShown(snackbar)
                    eventBus.refreshEvents.postValue(ConsumableEvent(true))
                }
            }

    /**
     * Lifts snackbars above the navigation bar and the radio button section. For example,
     * dimensions of 56px and 48px give an offset of 104px.
     */
    private fun getSnackbarOffset(): Float {
        val navigationHeight = resources.getDimension(R.dimen.navigation_height)
        val radioButtonSectionHeight = resources.getDimension(R.dimen.radio_button_section_height)
        return navigationHeight + radioButtonSectionHeight
    }

    /**
     * Returns -1 when there is no adapter or the task is not among the current items. Otherwise it
     * returns the global position, which counts the header rows above the groups.
     */
    private fun getAdapterPositionOfTask(taskId: Int): Int {
        val adapter = binding?.recyclerView?.adapter as? FlexibleAdapter<*> ?: return -1
        val target = adapter.currentItems.find { item -> item is TaskItemWrapper && item.taskItem?.taskId == taskId } as? TaskItemWrapper ?: return -1
        return adapter.getGlobalPositionOf(target)
    }

    /**
     * Searches the groups in order and returns the first item with that id, or null.
     */
    private fun findTaskById(
        groups: List<TaskGroupItem>,
        taskId: Int,
    ): TaskItem? = groups.firstNotNullOfOrNull { it.taskGroup.items.find { item -> item.taskId == taskId } }

    /**
     * Counts one slot per group and one per item in a flat walk, starting from the first group and
     * ignoring the header rows updateItems puts before it. For groups A with two items and B with
     * one, B's item gives: A=0, items 1 and 2, B=3, so 4. It returns -1 for a null or absent id.
     */
    private fun findPosition(
        groups: List<TaskGroupItem>,
        id: Int?,
    ): Int {
        var position = -1
        for (group in groups) {
            position++
            for (item in group.taskGroup.items) {
                position++
                if (id == item.taskId) {
                    return position
                }
            }
        }
        return -1
    }

    private fun renderContent(content: ViewState.Content<*>) {
        // Any successful state clears a previous error screen before it is handled.
        binding?.errorView?.hide()
        // Hides error view on success responses
        when (val state = content.value) {
            is ChecklistUpdate.Waiting -> {
                val visibility = if (state.showLoading) View.VISIBLE else View.GONE
                // Returning here skips only the assignment, because nothing follows the when.
                if (visibility == binding?.loadingView?.visibility) return
                binding?.loadingView?.visibility = visibility
            }
            is ChecklistUpdate.GroupsFiltered -> {
                binding?.swipeRefresh?.visible()
                updateItems(state.groups, state.animateItems)
                // Runs after updateItems so the freshly added postponed tasks are already in the
                // adapter when their position is looked up.
                if (scrollToTopPending) {
                    scrollToPostponedTask()
                    scrollToTopPending = false
                }
                // The title is refreshed after every filtered list, since the filter can change
                // it.
                onTitleChanged?.invoke(viewModel.getChecklistTitle())
            }
            is ChecklistUpdate.TaskChanged -> {
                binding?.swipeRefresh?.visible()
                updateItems(state.groups)
                // The list is rebuilt first so updateTaskItem looks up the task's row in the new
                // items.
                updateTaskItem(state)
            }
            is ChecklistUpdate.TaskDeleted -> {
                binding?.swipeRefresh?.visible()
                updateItems(state.groups)
            }
            is ChecklistUpdate.TasksFilteredByCategory -> {
                // Unlike the other list states, this one does not make swipeRefresh visible.
                updateItems(state.groups)
            }
            else -> Unit
        }
    }

    /**
     * The two action results only show a snackbar and keep the list on screen. Any other error
     * replaces the content with the error view, which gets a no-internet flag and debug tracking
     * metadata.
     */
    private fun renderError(error: ViewState.Error<out Throwable>) {
        when (error.error) {
            is ChecklistActionResult.NotDeleted -> {
                showErrorSnackbar(R.string.checklist_error_not_found)
                return
            }
            is ChecklistActionResult.NotChanged -> {
                showErrorSnackbar(R.string.checklist_error_conflict)
                return
            }
            else -> {
                val isNoInternet = error.error is ErrorResponse.NoInternet

                val targetMeta =
                    TrackingDebugFormatter().format(
                        hasInternet = !isNoInternet,
                        className = "ChecklistFragment",
                        msgTag = null,
                    )
                binding?.errorView?.showMessage(isNoInternet, targetMeta)
            }
        }
    }

    /**
     * On creation it remembers the new id for highlighting, shows a confirmation snackbar and
     * reloads all tasks.
     */
    private fun openCreateTask() {
        val fragment = ManageTaskFragment()
        fragment.setOnTaskCreatedListener { taskId ->
            secondaryTaskId = taskId
            activity?.createCustomSnackbar(getString(R.string.checklist_task_created), R.color.checklist_snackbar_background, R.color.checklist_snackbar_accent, drawableId = R.drawable.ic_check, snackCallback = createSnackbarCallback)?.showInCustomPosition(getSnackbarOffset())
            viewModel.getAllTasks()
        }
        fragment.show(childFragmentManager, ManageTaskFragment::class.java.simpleName)
    }

    private fun openAddPostponementTasks() {
        // After tasks are added, it asks for a scroll to the first postponed task once the
        // animated reload arrives.
        PostponementTasksFragment.create {
            scrollToTopPending = true
            viewModel.getAllTasks(animate = true)
        }.show(childFragmentManager, PostponementTasksFragment::class.java.simpleName)
    }

    private fun openTaskDetail(id: Int) {
        // The title callback is passed on so the detail screen can change the title itself.
        val detail = TaskDetailFragment.newInstance(id, onTitleChanged)
        // Calls the same navigator method that the toolbar back icon uses, then shows a long
        // snackbar.
        detail.onDetailNotFound = {
            navigator.updateCurrentEntry(true)
            activity?.createCustomSnackbar(
                message = getString(R.string.checklist_error_item_not_found),
                backgroundColor = R.color.checklist_snackbar_background,
                actionTextColor = R.color.checklist_snackbar_error,
                snackCallback = createSnackbarCallback,
                duration = Snackbar.LENGTH_LONG,
            )?.showInCustomPosition(getSnackbarOffset())
        }
        // Sets primaryPosition straight from the reported position, shows the deleted message and
        // reloads.
        detail.onFailure = { position ->
            (binding?.recyclerView?.adapter as? ChecklistAdapter)?.primaryPosition = position
            activity?.createCustomSnackbar(getString(R.string.checklist_task_deleted), R.color.checklist_snackbar_background, R.color.checklist_snackbar_accent, drawableId = R.drawable.ic_check, snackCallback = createSnackbarCallback)?.showInCustomPosition(getSnackbarOffset())
            viewModel.getAllTasks()
        }
        // Stores the position now, and the task id for the next updateItems, which recomputes
        // primaryPosition from the new groups.
        detail.onTaskUpdated = { position, taskId ->
            primaryTaskId = taskId
            (binding?.recyclerView?.adapter as? ChecklistAdapter)?.primaryPosition = position
            viewModel.getAllTasks()
        }
        // Computed before the screen is pushed; it is -1 when the task has no row in the current
        // list.
        detail.position = getAdapterPositionOfTask(id)
        navigator.addDeepScreen(detail, address = "TASK_DETAIL_FRAGMENT")
    }

    private fun openSearchTasks(
        tasks: List<TaskItem>,
        shouldShowInfonaviteInTask: Boolean,
    ) {
        val bottomSheet = SearchTasksFragment.newInstance(tasks, shouldShowInfonaviteInTask)
        // When the search closes, onRetry reloads; a selected result opens the same detail screen
        // a list tap would.
        bottomSheet.onDoneListener = { viewModel.onRetry() }
        bottomSheet.onItemSelectedListener = { id -> openTaskDetail(id) }
        bottomSheet.show(childFragmentManager, bottomSheet::class.java.simpleName)
    }

    private fun setupRecyclerView(view: View) {
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            // The check callback tracks only completion, while a right swipe always completes. A
            // left swipe goes through onTaskDeleted, which gives the user a chance to undo.
            adapter = ChecklistAdapter(
                onTaskClickedAction = { id ->
                    val action = getString(R.string.tracking_checklist_home_task_detail)
                    viewModel.trackClick(action)
                    openTaskDetail(id)
                },
                onCheckClickedAction = { id, isChecked ->
                    if (isChecked) {
                        val action = getString(R.string.tracking_checklist_home_item_completed)
                        viewModel.trackClick(action)
                    }
                    viewModel.onTaskCheckedChanged(id, isChecked)
                },
                onTaskSwipedRightAction = { id, _ ->
                    val action = getString(R.string.tracking_checklist_home_item_completed)
                    viewModel.trackSwipe(action)
                    viewModel.onTaskCheckedChanged(id, true)
                },
                onTaskSwipedLeftAction = { id, _ ->
                    val action = getString(R.string.tracking_checklist_home_item_deleted)
                    viewModel.trackSwipe(action)
                    onTaskDeleted(id)
                },
                requestOpenUrlAction = { url -> eventBus.messageEvents.value = ConsumableEvent<String>(url) },
                swipeRefreshLayout = binding?.swipeRefresh,
            )
        }

        binding?.swipeRefresh?.apply {
            setColorSchemeColors(Color.WHITE)
            setColorSchemeColors(context.getColorCompat(R.color.checklist_refresh_indicator))
            // Turns loading on, then reloads without item animation.
            setOnRefreshListener {
                viewModel.setLoadingEnabled(true)
                viewModel.getAllTasks(animate = false)
            }
        }
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // Returns true for the two handled menu ids so the toolbar treats them as consumed, and
        // false for anything else.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_add_task -> {
                    viewModel.trackClick(getString(R.string.tracking_checklist_home_create_task))
                    openCreateTask()
                    return@setOnMenuItemClickListener true
                }
                R.id.action_search -> {
                    // Flattens every group's items from the view model; when there are none, the
                    // search sheet is not opened.
                    val tasks = viewModel.groupItems.map { it.taskGroup.items.toList() }.flatten()
                    if (tasks.isNotEmpty()) {
                        // With no legacy source, tasks are searched as if consent were not
                        // accepted.
                        val shouldShowInfonaviteTask = legacySource?.hasAcceptedConsent() ?: false
                        openSearchTasks(tasks, shouldShowInfonaviteTask)
                    }
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }
        if (showNavigationIcon) {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener { navigator.updateCurrentEntry(true) }
            }
        }
        // A tap on the toolbar itself jumps the list to the top and expands the app bar.
        toolbar.setSafeOnClickListener {
            binding?.recyclerView?.scrollToPosition(0)
            binding?.appBar?.setExpanded(true)
        }
    }

    private fun setupViews(view: View) {
        binding?.toolbar?.let { setupToolbar(it) }
        setupRecyclerView(view)
        // The retry listener gets both the view model and this fragment.
        binding?.errorView?.attachRetryListener(
            viewModel,
            this,
        )
        // The list stays hidden until the first content state makes it visible.
        binding?.swipeRefresh?.gone()
    }

    /**
     * Deletion happens in two steps: onTaskRemoved runs at once, and deleteTask runs only when the
     * snackbar closes for any reason except its undo action.
     */
    private fun onTaskDeleted(id: Int) {
        viewModel.onTaskRemoved(id)
        val snackbar =
            activity?.createCustomSnackbar(
                message = getString(R.string.checklist_task_deleted),
                actionTextColor = R.color.checklist_snackbar_accent,
                snackCallback = createSnackbarCallback,
                duration = Snackbar.LENGTH_LONG,
                action = SnackbarAction(R.string.checklist_undo) {
                    // Undo marks the adapter's last action as UNDO and turns its actions off
                    // before the task is restored.
                    val swipeableAdapter = binding?.recyclerView?.adapter as? TaskActionListener
                    swipeableAdapter?.apply {
                        lastAction = TaskActionListener.TaskAction.UNDO
                        actionsEnabled = false
                    }
                    viewModel.trackClick(getString(R.string.tracking_checklist_home_undo_deleted))
                    viewModel.restoreTask(id)
                },
            )
        snackbar?.apply {
            setBackgroundTint(context.getColorCompat(R.color.checklist_snackbar_background))
            setTextColor(context.getColorCompat(R.color.checklist_snackbar_accent))
            // Added next to createSnackbarCallback, so the event bus posts still happen.
            addCallback(
                object : Snackbar.Callback() {
                    override fun onDismissed(
                        snackbar: Snackbar?,
                        event: Int,
                    ) {
                        // A timeout, a swipe away or a newer snackbar all delete the task; tapping
                        // undo gives DISMISS_EVENT_ACTION and skips the delete.
                        if (Snackbar.Callback.DISMISS_EVENT_ACTION != event) {
                            viewModel.deleteTask(id)
                        }
                    }
                },
            )
            showInCustomPosition(getSnackbarOffset())
        }
    }

    /**
     * Finds the first wrapper whose task is postponed and puts that row at the very top, using
     * offset 0.
     */
    private fun scrollToPostponedTask() {
        val adapter = binding?.recyclerView?.adapter as? FlexibleAdapter<*> ?: return
        val postponedTask =
            adapter.currentItems.find {
                it is TaskItemWrapper &&
                    it.taskItem?.isPostponed == true
            } as? TaskItemWrapper
        val index = adapter.getGlobalPositionOf(postponedTask)
        // A negative position, as when no postponed task is found, leaves the scroll unchanged.
        if (index < 0) return

        val linearLayoutManager = adapter.recyclerView.layoutManager as? LinearLayoutManager ?: return
        linearLayoutManager.scrollToPositionWithOffset(index, 0)
    }

    /**
     * Tied to the view lifecycle, so the observer stops at onDestroyView. The loading view is
     * visible only for the Loading state.
     */
    private fun observeViewState() {
        viewModel.viewStateLiveData.observe(
            viewLifecycleOwner,
            Observer { viewState ->
                binding?.loadingView?.visibleOrGone(viewState is ViewState.Loading)
                binding?.errorView?.hide()
                when (viewState) {
                    is ViewState.Loading -> {
                        // The pull-to-refresh spinner is stopped because the loading view takes
                        // over.
                        binding?.swipeRefresh?.isRefreshing = false
                        binding?.errorView?.hide()
                    }
                    is ViewState.Content -> renderContent(viewState)
                    is ViewState.Error<*> -> {
                        binding?.swipeRefresh?.isRefreshing = false
                        renderError(viewState)
                    }
                    else -> Unit
                }
            },
        )
    }

    /**
     * Uses the error colour and a short duration, at the shared snackbar offset.
     */
    private fun showErrorSnackbar(titleResId: Int) {
        activity?.createCustomSnackbar(getString(titleResId), R.color.checklist_snackbar_background, R.color.checklist_snackbar_error, snackCallback = createSnackbarCallback, duration = Snackbar.LENGTH_SHORT)?.showInCustomPosition(getSnackbarOffset())
    }

    private fun showTaskStatusSelectorDialog() {
        // Blocks reopening while a dialog is already tracked.
        if (statusDialog != null) return
        statusDialog =
            activity?.let { activity ->
                val defaultValue = ChecklistFilter.TODO
                val currentValue = viewModel.statusLiveData.value ?: defaultValue
                StatusFilterDialog
                    .newInstance(
                        currentValue,
                        { status ->
                            viewModel.filterTasksByStatus(status)
                            // The dialog reference is cleared before tracking, so a new dialog can
                            // open right away.
                            statusDialog = null
                            when (status) {
                                ChecklistFilter.DONE -> {
                                    viewModel.trackClick(getString(R.string.tracking_checklist_home_tab_done))
                                }
                                ChecklistFilter.TODO -> {
                                    viewModel.trackClick(getString(R.string.tracking_checklist_home_tab_todo))
                                }
                                ChecklistFilter.ALL -> {
                                    viewModel.trackClick(getString(R.string.tracking_checklist_home_tab_all))
                                }
                                else -> {
                                    // No additional tracking for other statuses
                                }
                            }
                        },
                        { statusDialog = null },
                        { statusDialog = null },
                    ).apply {
                        // Shown through the activity's fragment manager, not this fragment's child
                        // manager. If there is no activity, statusDialog stays null.
                        show(activity.supportFragmentManager, StatusFilterDialog::class.java.simpleName)
                    }
            }
    }

    /**
     * Acts only when the task's row is on screen, the status filter is ALL and the row's front
     * view is still shifted by a swipe.
     */
    private fun updateTaskItem(stateLoaded: ChecklistUpdate.TaskChanged) {
        val adapter = binding?.recyclerView?.adapter as? FlexibleAdapter<*>

        val taskWrapper =
            adapter
                ?.currentItems
                ?.firstOrNull {
                    it is TaskItemWrapper &&
                        it.taskItem?.taskId == stateLoaded.taskId
                } as? TaskItemWrapper

        val position = adapter?.getGlobalPositionOf(taskWrapper) ?: -1

        val recyclerView = adapter?.recyclerView
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position) as? ChecklistTaskViewHolder

        viewHolder?.frontView?.let { frontView ->
            if (viewModel.statusLiveData.value ==
                ChecklistFilter.ALL &&
                frontView.translationX != 0f
            ) {
                // Slides the front view back to 0 over 400 ms, then redraws the whole list once
                // the animation ends.
                val animator =
                    ObjectAnimator
                        .ofFloat(
                            frontView,
                            "translationX",
                            frontView.translationX,
                            0f,
                        ).apply {
                            duration = 400
                            addListener(
                                object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        binding?.recyclerView?.adapter?.notifyDataSetChanged()
                                    }
                                },
                            )
                        }
                animator.start()
            }
        }
    }

    /**
     * Rebuilds the full list in a fixed order: header, filter header, optional postponement
     * banner, empty section when there are no groups, then the groups. With a banner, the first
     * group sits at index 3.
     */
    private fun updateItems(
        taskGroups: List<TaskGroupItem>,
        notifyTotalChanged: Boolean = true,
    ) {
        // Any list update ends both the refresh spinner and the loading view.
        binding?.swipeRefresh?.isRefreshing = false
        binding?.loadingView?.gone()

        primaryTaskId?.let {
            (binding?.recyclerView?.adapter as? ChecklistAdapter)?.primaryPosition =
                findPosition(
                    groups = taskGroups,
                    id = it,
                )
            primaryTaskId = null
        }

        secondaryTaskId?.let { taskId ->
            (binding?.recyclerView?.adapter as? ChecklistAdapter)?.secondaryPosition =
                findPosition(taskGroups, taskId)
            // The highlight is set on the task model before the list is rebuilt, so the new row
            // can show it.
            findTaskById(taskGroups, taskId)?.highlight = true
            secondaryTaskId = null
        }

        val items = mutableListOf<IFlexible<*>>()

        // The header and filter header get the view model's live data, not snapshots, so they
        // update without a rebuild.
        val headerItem = HeaderItem(viewModel.headerLiveData)
        items.add(headerItem)

        val stateHeader =
            FilterHeaderItem(
                viewModel.categoriesLiveData,
                viewModel.searchQueryLiveData,
                checkedChangeListener,
                viewModel.statusLiveData,
            ) { showTaskStatusSelectorDialog() }
        items.add(stateHeader)

        val postponementTask = viewModel.getPostponementBanner()
        postponementTask?.let {
            val postponementBanner =
                PostponementBannerItem(
                    banner = it,
                    onDismiss = { openAddPostponementTasks() },
                    onAction = onCompleteAction,
                )
            items.add(postponementBanner)
        }

        if (taskGroups.isEmpty()) {
            val emptyListItem = SectionItem()
            items.add(emptyListItem)
        }
        items += taskGroups

        (binding?.recyclerView?.adapter as? ChecklistAdapter)?.updateDataSet(items, notifyTotalChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, as Fragment requires, and kept until onDestroyView.
        val viewBinding = ChecklistActivityBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so nothing keeps the destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A search the system recreated comes back without its listeners; it gets them again.
        (childFragmentManager.findFragmentByTag(SearchTasksFragment::class.java.simpleName) as? SearchTasksFragment)?.let { search ->
            search.onDoneListener = { viewModel.onRetry() }
            search.onItemSelectedListener = { id -> openTaskDetail(id) }
        }
        // Views are set up before observing so the first state finds the adapter and swipe refresh
        // already in place.
        setupViews(view)
        observeViewState()
        viewModel.getAllTasks(ChecklistFilter.TODO)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Posts the same event whether the tab became visible or hidden.
        eventBus.visibilityEvents.postValue(ConsumableEvent(true))
    }
}
