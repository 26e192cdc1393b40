/*
 * Drives a checklist screen: it loads tasks through a use case, keeps them in the mutable
 * groupItems list, and publishes filtered views of that list through LiveData. Each user action
 * (check, remove, restore, status filter, category search) first changes groupItems or the header
 * in place. An emit helper then rebuilds the visible groups by applying the status filter and then
 * the category search, and posts a ChecklistUpdate wrapped in ViewState.Content. Network calls run
 * on the IO scheduler and deliver results on the main thread, and a thrown error becomes a Failure
 * value. A failed status change or delete reloads everything.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.core_domain_task.usecases.changestatustask.ChangeStatusError
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTask
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTask
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTask
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskError
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksError
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.gettaskpostponementbannervisibility.GetTaskPostponementBannerVisibility
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.hidetaskpostponementbanner.HideTaskPostponementBanner
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskGroup
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter

internal class ChecklistViewModel(
    private val getAllTasksUC: GetAllTasksUseCase,
    private val completeTaskUC: CompleteTask,
    private val incompleteTaskUC: IncompleteTask,
    private val deleteTaskUC: DeleteTask,
    private val trackInWebUC: TrackInWebUseCase,
    private val getPostponementBannerVisibilityUseCase: GetTaskPostponementBannerVisibility,
    private val hideTaskPostponementBannerUseCase: HideTaskPostponementBanner,
    private val sharedEvents: EventStreams
) : ViewModel(), ChecklistContract, ConnectionTypeProvider,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * The last successful load. Only getPostponementBanner reads it, so the banner stays null
     * until a load succeeds.
     */
    private var taskResponse: TaskResponse? = null
    /**
     * Gates the tracking side effects of a load. The first success while it is true sends tracking
     * and sets it to false, so later reloads skip tracking until setLoadingEnabled(true) is
     * called.
     */
    private var loadingEnabled = true

    override var trackingUrl: String? = null
    override val headerLiveData by lazy { MutableLiveData<Header>(Header(0, 0)) }
    override val searchQueryLiveData by lazy { MutableLiveData<String>() }
    override val statusLiveData by lazy { MutableLiveData(ChecklistFilter.TODO) }
    override val categoriesLiveData by lazy { MutableLiveData<List<String>>(emptyList()) }
    override val viewStateLiveData by lazy { MutableLiveData<ViewState<*>>() }
    /**
     * The master list behind every filtered view. Removed tasks stay in it with isRemoved set, and
     * the filters hide them.
     */
    override val groupItems by lazy { mutableListOf<TaskGroupItem>() }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun getAllTasks(filter: ChecklistFilter, animate: Boolean) {
        // A new load is ignored while the last posted view state is still Waiting.
        if (isLoadingState()) return
        postLoading(animate)
        statusLiveData.postValue(filter)

        // onErrorResumeNext turns any thrown error into a Failure, so the subscriber only ever
        // sees a result and never an error signal.
        getAllTasksUC.execute(type = TaskResponse::class)
            .onErrorResumeNext(Function { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) })
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result !is Success || !isLoadingEnabled()) return@doOnSuccess

                // This block runs on the IO thread before observeOn, so tracking happens off the
                // main thread and is skipped for failures.
                val tasks = result.value
                // Any exception while reading the url, such as trackingInfo not being an object or
                // having no url, leaves trackingUrl null.
                trackingUrl = runCatching { tasks.trackingInfo.asJsonObject["url"].asString }.getOrNull()
                trackInWebUC.trackInfo(tasks.trackingInfo)
                setLoadingEnabled( false)
            }
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Failure -> postErrorState(result.error.mapErrorResponse())
                    is Success -> {
                        // The response is stored before handleState runs, so getPostponementBanner
                        // can read it right away.
                        taskResponse = result.value
                        taskResponse?.handleState()
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onTaskCheckedChanged(taskId: Int, checked: Boolean) {
        // The header, flags and list change before the server call, so the UI updates at once. If
        // the call fails, the reload below replaces this local state.
        headerLiveData.updateCompletedCount(checked)
        groupItems.updateTaskFlags(taskId, completed = checked)
        emitCompletionChanged(groupItems, taskId)

        val disposable = if (checked) {
            completeTaskUC.complete(taskId)
        } else {
            incompleteTaskUC.incomplete(taskId)
        }

        disposable
            .onErrorResumeNext(Function { throwable -> Single.just(Failure(ChangeStatusError.NotChanged(throwable))) })
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // Runs on the IO thread. A failure triggers a full reload. Only a successful
                // check, not an uncheck, posts the task id as text on the shared event stream.
                when (it) {
                    is Failure -> getAllTasks()
                    is Success -> if (checked) sharedEvents.textEvents.postValue(ConsumableEvent(taskId.toString()))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                if (result is Failure) {
                    // Runs in addition to the reload that doOnSuccess already started for the same
                    // failure.
                    postErrorState(result.error.mapErrorResponse())
                }
            }
            .addTo(disposables)
    }

    override fun deleteTask(taskId: Int) {
        // Leaves groupItems alone: the local removal happens in onTaskRemoved, and a failed delete
        // reloads the list from the server.
        deleteTaskUC.deleteTask(taskId = taskId)
            .onErrorResumeNext(Function { throwable -> Single.just(Failure(DeleteTaskError.NotDeleted(throwable))) })
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                when (it) {
                    is Failure -> getAllTasks()
                    else -> Unit
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                if (result is Failure) {
                    postErrorState(result.error.mapErrorResponse())
                }
            }
            .addTo(disposables)
    }

    override fun setLoadingEnabled(enabled: Boolean) {
        loadingEnabled = enabled
    }

    private fun MutableLiveData<Header>.updateCompletedCount(checked: Boolean) {
        val current = value ?: return
        if (current.totalTasks > 0) {
            // The header is changed in place and posted again. For example, Header(5, 2) becomes
            // (5, 3) when a task is checked and (5, 1) when it is unchecked.
            current.completedTasks = if (checked) current.completedTasks + 1 else current.completedTasks - 1
        } else {
            // With no tasks counted, both counters are forced to zero instead of being changed.
            current.totalTasks = 0
            current.completedTasks = 0
        }
        postValue(current)
    }

    // Updates the header in place and re-posts it
    private fun MutableLiveData<Header>.incrementTotal() {
        val current = value ?: return
        // Zero also counts, so restoring into an empty header gives a total of 1.
        if (current.totalTasks >= 0) {
            current.totalTasks += 1
        } else {
            current.totalTasks = 0
            current.completedTasks = 0
        }
        postValue(current)
    }

    private fun MutableLiveData<Header>.decrementTotal() {
        val current = value ?: return
        // At zero the total is not decremented; instead both counters are reset to zero, so the
        // total never goes negative.
        if (current.totalTasks > 0) {
            current.totalTasks -= 1
        } else {
            current.totalTasks = 0
            current.completedTasks = 0
        }
        postValue(current)
    }

    private fun MutableList<TaskGroupItem>.updateTaskFlags(
        taskId: Int,
        completed: Boolean? = null,
        removed: Boolean? = null
    ) {
        // Every task with a matching id in every group is updated, so duplicate ids all change
        // together.
        forEach { item ->
            item.taskGroup.items
                .filter { it.taskId == taskId }
                .forEach { task ->
                    completed?.let { task.isCompleted = it }
                    // A null argument leaves that flag unchanged, which is why callers pass only
                    // the flag they mean to set.
                    removed?.let { task.isRemoved = removed }
                }
        }
    }

    override fun restoreTask(taskId: Int) {
        headerLiveData.incrementTotal()
        groupItems.updateTaskFlags(taskId, removed = false)
        filterTasksByStatus(statusLiveData.value ?: ChecklistFilter.TODO)
    }

    /**
     * Hiding keeps the task in groupItems with isRemoved set, so restoreTask can bring it back.
     */
    override fun onTaskRemoved(taskId: Int) {
        headerLiveData.decrementTotal()
        groupItems.updateTaskFlags(taskId, removed = true)
        // Goes through emitSearchState, so the view receives a TaskDeleted update instead of
        // GroupsFiltered.
        emitSearchState(groupItems)
    }

    override fun filterTasksByStatus(filter: ChecklistFilter) {
        // The value is set synchronously, not posted, so filterByStatus in the emit call below
        // already reads the new status.
        statusLiveData.value = filter
        searchQueryLiveData.value = null

        when (filter) {
            ChecklistFilter.TODO -> emitTodoState(true)
            ChecklistFilter.ALL -> emitAllState(true)
            ChecklistFilter.DONE -> emitDoneState(true)
            else -> Unit
        }
    }

    override fun getPostponementBanner(): TaskResponse.PostponementBanner? {
        // The banner is returned only when the visibility use case allows it and a response has
        // been loaded.
        return if (getPostponementBannerVisibilityUseCase.isVisible(5)) taskResponse?.postponementBanner else null
    }

    override fun getChecklistTitle(): String = TAG_PAGE

    override fun onPostponementBannerClosed() {
        hideTaskPostponementBannerUseCase()
    }

    private fun TaskResponse.handleState() {
        // A missing header counts as zero tasks, and missing taskGroups gives an empty list.
        val newHeader = Header(header?.totalTasks ?: 0, header?.completedTasks ?: 0)
        val newTaskItems = taskGroups?.map { TaskGroupItem(it) } ?: emptyList()

        headerLiveData.postValue(newHeader)
        // The fresh groups replace the old list completely, so local removed or completed flags
        // are lost.
        groupItems.clear()
        groupItems.addAll(newTaskItems)
        searchQueryLiveData.value = null

        // Unlike the user-driven path, this passes resetQuery false.
        when (statusLiveData.value) {
            ChecklistFilter.TODO -> emitTodoState(false)
            ChecklistFilter.ALL -> emitAllState(false)
            ChecklistFilter.DONE -> emitDoneState(false)
            else -> Unit
        }
    }

    private val List<TaskGroupItem>.filterByStatus: List<TaskGroupItem>
        get() =
            when (statusLiveData.value) {
                ChecklistFilter.TODO -> filterGroups(completed = false)
                ChecklistFilter.ALL -> filterGroups(filterTasks = false)
                ChecklistFilter.DONE -> filterGroups(completed = true, filterTasks = true)
                else -> filterGroups(completed = false, filterTasks = true)
            }

    private val List<TaskGroupItem>.filterBySearch: List<TaskGroupItem>
        get() =
            mapNotNull {
                it
                    .taskGroup
                    .items
                    .filter { item -> item.category.text == searchQueryLiveData.value }
                    .run {
                        if (isNotEmpty()) {
                            // A new group with the original title, subtitle and toast but only the
                            // matching tasks, so groupItems itself is not changed.
                            TaskGroup(
                                title = it.taskGroup.title,
                                subtitle = it.taskGroup.subtitle,
                                toast = it.taskGroup.toast,
                                items = this
                            ).let(::TaskGroupItem)
                        } else {
                            null
                        }
                    }
            }.toList()

    override fun onRetry() {
        getAllTasks()
    }

    override fun onSearchChanged(query: String?) {
        searchQueryLiveData.value = query
        // An empty or null query shows all groups. Either way, emitUpdatedList then applies the
        // status filter.
        val filtered = if (query.isNullOrEmpty()) groupItems else groupItems.filterBySearch
        emitUpdatedList(filtered)
    }

    override fun trackClick(label: String) {
        trackInWebUC(TAG_PAGE, "a-click", label)
    }

    override fun trackSwipe(label: String) {
        trackInWebUC(TAG_PAGE, "a-swipe", label)
    }

    private fun List<TaskGroupItem>.filterGroups(
        completed: Boolean = false,
        filterTasks: Boolean = true
    ): List<TaskGroupItem> {
        val groups = arrayListOf<TaskGroupItem>()
        forEach { item ->
            val taskGroup = item.taskGroup
            val tasks = if (filterTasks) {
                // The completion filter is applied first and the removed filter after it. Groups
                // keep their order from the source list.
                taskGroup.items.filter { it.isCompleted == completed }
            } else {
                taskGroup.items
            }.filter { !it.isRemoved }

            if (tasks.isNotEmpty()) {
                TaskGroupItem(
                    TaskGroup(
                        title = taskGroup.title,
                        subtitle = taskGroup.subtitle,
                        toast = (if (!completed) taskGroup.toast else null).orEmpty(),
                        items = tasks
                    )
                ).let(groups::add)
            }
        }
        return groups.toList()
    }

    // Categories ordered by task count, with "Other" always last
    private fun List<TaskGroupItem>.extractCategories(): List<String> {
        return flatMap { it.taskGroup.items }
            .map { it.category.text }
            .groupingBy { it }
            .eachCount()
            .toList()
            .sortedWith(
                Comparator<Pair<String, Int>> { a, b ->
                    when {
                        // Moves "Other" after everything else. Other categories sort by higher
                        // count first, then alphabetically on a tie. For example, Home 3, Work 3,
                        // Other 5 and Shop 1 give Home, Work, Shop, Other.
                        a.first == UNKNOWN -> 1
                        b.first == UNKNOWN -> -1
                        a.second == b.second -> a.first.compareTo(b.first)
                        else -> b.second.compareTo(a.second)
                    }
                }
            )
            .map { it.first }
    }

    private fun emitTodoState(resetQuery: Boolean) {
        val groups = groupItems.filterByStatus
        val searchResults = if (searchQueryLiveData.value.isNullOrEmpty()) groups else groups.filterBySearch
        // Categories come from the status-filtered groups before searching, so the category list
        // does not shrink to the matches of the current search.
        categoriesLiveData.postValue((groups.takeIf { it.isNotEmpty() } ?: searchResults).extractCategories())
        // resetQuery is true for user filter changes and false after a load.
        viewStateLiveData.postValue(ViewState.Content(ChecklistUpdate.GroupsFiltered(searchResults, resetQuery)))
    }

    /**
     * Works the same way as emitTodoState; the status filter already depends on statusLiveData.
     */
    private fun emitAllState(resetQuery: Boolean) {
        val groups = groupItems.filterByStatus
        val searchResults = if (searchQueryLiveData.value.isNullOrEmpty()) groups else groups.filterBySearch
        categoriesLiveData.postValue((groups.takeIf { it.isNotEmpty() } ?: searchResults).extractCategories())
        viewStateLiveData.postValue(ViewState.Content(ChecklistUpdate.GroupsFiltered(searchResults, resetQuery)))
    }

    /**
     * Works the same way as emitTodoState; the status filter already depends on statusLiveData.
     */
    private fun emitDoneState(resetQuery: Boolean) {
        val groups = groupItems.filterByStatus
        val searchResults = if (searchQueryLiveData.value.isNullOrEmpty()) groups else groups.filterBySearch
        categoriesLiveData.postValue((groups.takeIf { it.isNotEmpty() } ?: searchResults).extractCategories())
        viewStateLiveData.postValue(ViewState.Content(ChecklistUpdate.GroupsFiltered(searchResults, resetQuery)))
    }

    private fun emitCompletionChanged(groups: List<TaskGroupItem>, taskId: Int) {
        val filteredGroups = groups.filterByStatus
        val searchResults = if (searchQueryLiveData.value.isNullOrEmpty()) filteredGroups else filteredGroups.filterBySearch
        val finalList = searchResults.takeIf { it.isNotEmpty() } ?: filteredGroups.also { searchQueryLiveData.postValue(null) }
        categoriesLiveData.postValue((filteredGroups.takeIf { it.isNotEmpty() } ?: finalList).extractCategories())
        viewStateLiveData.postValue(ViewState.Content(ChecklistUpdate.TaskChanged(taskId, finalList)))
    }

    private fun emitUpdatedList(groups: List<TaskGroupItem>) {
        val filteredGroups = groups.filterByStatus
        // No fallback and no category update: an empty result stays empty.
        viewStateLiveData.postValue(ViewState.Content(ChecklistUpdate.TasksFilteredByCategory(filteredGroups)))
    }

    private fun emitSearchState(groups: List<TaskGroupItem>) {
        val filteredGroups = groups.filterByStatus
        val searchResults = if (searchQueryLiveData.value.isNullOrEmpty()) filteredGroups else filteredGroups.filterBySearch
        // The same fallback as in emitCompletionChanged: an empty search result shows the full
        // status list and clears the query.
        val finalList = searchResults.takeIf { it.isNotEmpty() } ?: filteredGroups.also { searchQueryLiveData.postValue(null) }
        categoriesLiveData.postValue((filteredGroups.takeIf { it.isNotEmpty() } ?: finalList).extractCategories())
        viewStateLiveData.postValue(ViewState.Content(ChecklistUpdate.TaskDeleted(finalList)))
    }

    private fun postErrorState(error: ErrorResponse) {
        viewStateLiveData.postValue(ViewState.Error(error))
    }

    private fun isLoadingEnabled() =
        loadingEnabled

    /**
     * True only when the latest view state is Content wrapping ChecklistUpdate.Waiting. Errors and
     * other content states allow a new load.
     */
    private fun isLoadingState() =
        (viewStateLiveData.value as? ViewState.Content<*>)?.value is ChecklistUpdate.Waiting

    /**
     * The enabled flag goes to the Waiting update. It is the animate argument passed to
     * getAllTasks.
     */
    private fun postLoading(enabled: Boolean) =
        viewStateLiveData.postValue(ViewState.Content(ChecklistUpdate.Waiting(enabled)))

    companion object {
        // extractCategories compares against this text to keep the category last.
        private const val UNKNOWN = "Other"
        private const val TAG_PAGE = "Checklist"
    }

}

/**
 * Maps use-case errors to the errors the screen shows. NotFound becomes an Unexpected error,
 * status and delete failures become checklist action results, and any other error passes through
 * unchanged.
 */
private fun ErrorResponse.mapErrorResponse(): ErrorResponse {
    return when (this) {
        is GetAllTasksError.NotFound -> ErrorResponse.Unexpected(this)
        is ChangeStatusError.NotChanged -> ChecklistActionResult.NotChanged(this)
        is DeleteTaskError.NotDeleted -> ChecklistActionResult.NotDeleted(this)
        else -> this
    }
}
