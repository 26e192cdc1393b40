/*
 * Drives a task detail screen for the task held in taskId. Each action calls one task, note,
 * budget, category, deal or vendor use case and recovers from errors through a named mapper.
 * Results become a ViewState, built on the IO thread and set on the main thread. Successful detail
 * responses replace taskDetailResponse. Note, completion and deal handlers edit that cached copy
 * in place, and onReloadClicked redraws from it. While nothing is cached yet, the first successful
 * detail, link or unlink response also sends its tracking info, and onRefresh records trackingUrl.
 * taskId has to be assigned before any action, and onCleared clears every subscription.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDealsUseCase
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribeDealsError
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribeDealsUseCase
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.VendorCategoryUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteErrorResponse
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.ChangeStatusError
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTask
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTask
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNote
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNoteError
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTask
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskError
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailError
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCase
import net.wellavik.libs.core_domain_task.usecases.linkbudget.GetLinkBudgetError
import net.wellavik.libs.core_domain_task.usecases.linkbudget.GetLinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.linkcategory.GetLinkCategoryError
import net.wellavik.libs.core_domain_task.usecases.linkcategory.GetLinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetError
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryError
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCase
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDealsResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailState

/**
 * Screen state lives in one LiveData; every use-case result ends as a ViewState posted there, and
 * all subscriptions go into disposables, which are cleared in onCleared.
 */
class TaskDetailViewModelImpl(private val getTaskDetailUC: GetTaskDetailUseCase, private val completeTaskUC: CompleteTask, private val incompleteTaskUC: IncompleteTask, private val deleteTaskUC: DeleteTask, private val addNoteUC: AddNoteUseCase, private val deleteNoteUC: DeleteNote, private val linkBudgetUC: GetLinkBudgetUseCase, private val unlinkBudgetUC: UnlinkBudgetUseCase, private val linkCategoryUC: GetLinkCategoryUseCase, private val unlinkCategoryUC: UnlinkCategoryUseCase, private val getAllDealsUC: GetAllDealsUseCase, private val subscribeDealsUC: SubscribeDealsUseCase, private val getVendorCategoriesUC: VendorCategoryUseCase, private val trackInWebUC: TrackInWebUseCase, private val sharedEvents: EventStreams) : TaskDetailViewModel, ViewModel(), RxDisposableOwner by DefaultRxDisposableOwner() {
    /**
     * Set once, from the "url" field of the first loaded task detail's tracking info; null until
     * then.
     */
    private var trackingUrl: String? = null
    /**
     * The LiveData is created on first access by ViewStateLiveDataFactory. Progress states are
     * sent with postValue, so they can be posted from any thread. Results are written with value
     * inside subscribe, which observeOn has already moved to the main thread.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy(ViewStateLiveDataFactory)
    /**
     * Last task detail received; the deal, note and completion handlers edit this cached copy in
     * place so a reload can redraw without a network call.
     */
    private var taskDetailResponse: TaskDetailResponse? = null

    /**
     * Null when nothing is loaded yet or the banner does not hold deals.
     */
    fun getDeals(): List<Deal>? {
        // run is applied to the cached response, so banner and taskDetail resolve on it. When
        // nothing is cached, the whole expression is null.
        return taskDetailResponse?.run {
            val banner = this.taskDetail.banner
            when (val value = banner.value) {
                is Banner.Deals -> value.deals
                else -> null
            }
        }
    }

    // True once a task detail has been loaded
    override fun isCompleted(): Boolean =
        taskDetailResponse != null

    /**
     * Null until onRefresh has loaded a task detail for the first time.
     */
    override fun getTrackingUrl(): String? = trackingUrl

    /**
     * The argument is a budget id; it is sent to the link budget call together with the current
     * taskId.
     */
    override fun onTaskSelected(budgetId: Int) {
        viewState.postValue(ViewState.Loading)

        // Every error is turned into a Failure by the mapper, so the stream never errors and the
        // subscriber needs no error handler.
        linkBudgetUC.fetchLinkBudget(budgetId, taskId, TaskDetailResponse::class)
            .onErrorResumeNext(LinkBudgetErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is net.wellavik.libraries.base.classes.Success && !isCompleted()) {
                    // Tracking is sent only while no task detail is cached, so it fires at most
                    // once per screen rather than on every later link or unlink.
                    trackInWebUC.trackInfo(result.value.trackingInfo)
                }
            }
            .map {
                // Success also caches the response through toTaskDetailState, which runs on the io
                // thread before observeOn.
                when (it) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                        mapToError(it.error)
                    )
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(
                        toTaskDetailState(it.value)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * Unlinks the budget, not a save of the form; same shape as onTaskSelected.
     */
    override fun onSaveClicked() {
        viewState.postValue(ViewState.Loading)

        unlinkBudgetUC.fetchAs(taskId, TaskDetailResponse::class)
            .onErrorResumeNext(UnlinkBudgetErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is net.wellavik.libraries.base.classes.Success && !isCompleted()) {
                    trackInWebUC.trackInfo(result.value.trackingInfo)
                }
            }
            .map {
                when (it) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                        mapToError(it.error)
                    )
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(
                        toTaskDetailState(it.value)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * Deletes the note, not the task; onNoteChanged with empty text also ends here.
     */
    override fun onDeleteClicked() {
        viewState.postValue(ViewState.Loading)

        // The note is addressed by the task id alone; no note id is involved.
        deleteNoteUC.deleteNote(taskId)
            .onErrorResumeNext(DeleteNoteErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // The cached note is cleared only after the server confirms, so on failure the old
                // note stays.
                if (it is net.wellavik.libraries.base.classes.Success) {
                    // If nothing is cached, a confirmed delete changes nothing locally and the
                    // view still receives SuccessState.
                    taskDetailResponse?.run {
                        // The empty string marks "no note"; mapNoteError uses the same rule to
                        // tell delete from add.
                        taskDetail.note = ""
                        taskDetailResponse = this
                    }
                }
            }
            .map {
                // Passing "" makes mapNoteError's fallback report NoteNotDeleted for errors whose
                // type it does not recognise.
                when (it) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(mapNoteError(it.error, ""))
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(TaskDetailState.SuccessState)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * The waiting state is posted first, so the view can show the pending toggle before the call
     * returns.
     */
    private fun setTaskCompleted(complete: Boolean) {
        // For example, complete = true posts WaitingTaskStatus(true), then calls complete(taskId).
        // On success ItemState(true) follows.
        val waitingState = TaskDetailState.WaitingTaskStatus(complete)
        viewState.postValue(ViewState.Content(waitingState))

        val changeStatusCall = if (complete) {
            // The id is read when the call is built; changing taskId afterwards does not affect
            // this request.
            completeTaskUC.complete(taskId)
        } else {
            incompleteTaskUC.incomplete(taskId)
        }

        changeStatusCall
            .onErrorResumeNext(ChangeStatusErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // The cached flag follows the server only on success; on failure mapToError
                // reports the still-cached value.
                if (it is net.wellavik.libraries.base.classes.Success) {
                    // The cached flag is only changed when a detail is cached; otherwise the
                    // success result reaches the view without touching the cache.
                    taskDetailResponse?.run {
                        taskDetail.isCompleted = complete
                        taskDetailResponse = this
                    }
                }
            }
            .map {
                // On success the view gets only the new flag, not a full detail state.
                when (it) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                        mapToError(it.error)
                    )
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(
                        TaskDetailState.ItemState(complete)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * Each showing of the screen sends an incomplete-task request.
     */
    override fun onScreenShown() {
        setTaskCompleted(false)
    }

    /**
     * Does nothing when no task detail is cached, as the result is applied through
     * taskDetailResponse.
     */
    fun loadDeals() {
        // No Loading state is posted first. Because observeOn comes before subscribe, the cache is
        // edited on the main thread here, unlike the doOnSuccess edits in the other handlers.
        getAllDealsUC.execute(TaskDealsResponse::class)
            .onErrorResumeNext(GetAllDealsErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { failureOrTaskDealsResponse ->
                taskDetailResponse?.run {
                    // A failed fetch is shown as an empty list, not as an error state.
                    val deals = when (failureOrTaskDealsResponse) {
                        is net.wellavik.libraries.base.classes.Failure -> emptyList()
                        is net.wellavik.libraries.base.classes.Success -> failureOrTaskDealsResponse.value.deals.orEmpty()
                    }
                    (taskDetail.banner.value as? Banner.Deals)?.run {
                        // If the banner is not Deals, the cache keeps its banner, but UpdateDeals
                        // with the fetched list is still posted below.
                        this.deals = deals
                    }
                    // Reassigning the same object keeps the cache pointing at the edited instance.
                    taskDetailResponse = this
                    viewState.value = ViewState.Content(TaskDetailState.UpdateDeals(deals))
                }

            }
            .addTo(disposables)
    }

    /**
     * The argument is a deal id: on success reloadDeals drops that deal from the list.
     */
    override fun onQuantityChanged(dealId: Int) {
        // Failures go through mapToError, where a SubscribeDealsError becomes DealNotSubscribed.
        // Success triggers a local reload with no further request.
        subscribeDealsUC.execute(dealId)
            .onErrorResumeNext(SubscribeDealsErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { subscribeDealsUseCase ->
                when (subscribeDealsUseCase) {
                    is net.wellavik.libraries.base.classes.Failure ->
                        viewState.value = ViewState.Error(mapToError(subscribeDealsUseCase.error))
                    is net.wellavik.libraries.base.classes.Success ->
                        reloadDeals(dealId)
                }
            }
            .addTo(disposables)
    }

    /**
     * Empty text means delete, so clearing the field removes the note instead of saving "".
     */
    override fun onNoteChanged(text: String) {
        if (text.isEmpty()) {
            onDeleteClicked()
        } else {
            // Loading is only posted on the add path; the delete path posts its own Loading in
            // onDeleteClicked.
            viewState.postValue(ViewState.Loading)

            // Only non-empty text reaches the add call.
            addNoteUC.addNote(text, taskId)
                .onErrorResumeNext(AddNoteErrorMapper)
                .subscribeOn(getIoScheduler())
                .doOnSuccess {
                    // The cached note changes only after a confirmed save.
                    if (it is net.wellavik.libraries.base.classes.Success) {
                        // Like the delete path, this only writes the text if a detail is cached.
                        taskDetailResponse?.run {
                            taskDetail.note = text
                            taskDetailResponse = this
                        }
                    }
                }
                .map {
                    // On failure the text is passed on, so mapNoteError can still tell an add from
                    // a delete.
                    when (it) {
                        is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                            mapNoteError(
                                it.error,
                                text
                            )
                        )
                        is net.wellavik.libraries.base.classes.Success -> ViewState.Content(TaskDetailState.LoadingState)
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe { newState ->
                    viewState.value = newState
                }
                .addTo(disposables)
        }
    }

    /**
     * Category and action are fixed; only the label differs between clicks.
     */
    override fun setNote2(label: String) {
        // The use case is invoked as a function with three strings. Only label comes from the
        // caller.
        trackInWebUC("Checklist", "a-click", label)
    }

    /**
     * Loads vendor categories for the view to choose from; a failure is silent and leaves the
     * state unchanged.
     */
    override fun onEditClicked() {
        // No Loading state is posted, so the current screen stays visible while categories load.
        getVendorCategoriesUC.fetchCategories(VendorCategory::class)
            .onErrorResumeNext(GetVendorCategoriesErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is net.wellavik.libraries.base.classes.Failure -> {
                        //Ignore
                    }
                    is net.wellavik.libraries.base.classes.Success -> {
                        val state = TaskDetailState.VendorCategoriesState(result.value)
                        viewState.value = ViewState.Content(state)
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Links the chosen vendor category to the task and redraws with the returned detail.
     */
    override fun onOptionSelected(categoryId: Int) {
        viewState.postValue(ViewState.Loading)

        // The argument order here is taskId first, then categoryId, unlike fetchLinkBudget, which
        // takes budgetId first.
        linkCategoryUC.fetchLinkCategory(taskId, categoryId, TaskDetailResponse::class)
            .onErrorResumeNext(LinkCategoryErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is net.wellavik.libraries.base.classes.Success && !isCompleted()) {
                    trackInWebUC.trackInfo(result.value.trackingInfo)
                }
            }
            .map {
                when (it) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                        mapToError(it.error)
                    )
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(
                        toTaskDetailState(it.value)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * Unlinks the category; the result replaces the cached detail like other link changes.
     */
    override fun onBackClicked() {
        viewState.postValue(ViewState.Loading)

        // Failures map to CategoryNotUnlinked through mapToError. Success caches the returned
        // detail in map, as in onOptionSelected.
        unlinkCategoryUC.fetchAs(taskId, TaskDetailResponse::class)
            .onErrorResumeNext(UnlinkCategoryErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is net.wellavik.libraries.base.classes.Success && !isCompleted()) {
                    trackInWebUC.trackInfo(result.value.trackingInfo)
                }
            }
            .map {
                when (it) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                        mapToError(it.error)
                    )
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(
                        toTaskDetailState(it.value)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * Shares only the task id as text through the shared event stream.
     */
    override fun onShareClicked() {
        // For example, taskId 42 posts "42" wrapped in a ConsumableEvent.
        sharedEvents.textEvents.postValue(ConsumableEvent(taskId.toString()))
    }

    /**
     * Marks the task complete.
     */
    override fun onConfirmClicked() {
        setTaskCompleted(true)
    }

    /**
     * Deletes the task; on success the view gets FailureState, not an error.
     */
    override fun onCancelClicked() {
        viewState.postValue(ViewState.Loading)

        // The cached taskDetailResponse is not cleared here, so onReloadClicked can still redraw
        // the cached detail afterwards.
        deleteTaskUC.deleteTask(taskId)
            .onErrorResumeNext(DeleteTaskErrorMapper)
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                        mapToError(it.error)
                    )
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(
                        TaskDetailState.FailureState
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * Full reload; on success the response becomes the new cache through toTaskDetailState.
     */
    override fun onRefresh() {
        viewState.postValue(ViewState.Loading)

        // The tracking check runs in doOnSuccess, before map caches the response, so isCompleted
        // is still false on the very first successful load.
        getTaskDetailUC.fetchTaskDetail(taskId, TaskDetailResponse::class)
            .onErrorResumeNext(GetTaskDetailErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is net.wellavik.libraries.base.classes.Success && !isCompleted()) {
                    // Null if trackingInfo is not a JSON object or has no "url" entry; this runs
                    // only on the first load.
                    val trackingUrl = runCatching { result.value.trackingInfo.asJsonObject["url"].asString }.getOrNull()
                    // Stored before the tracking call, so getTrackingUrl works even if tracking
                    // fails.
                    trackingUrl?.let { setTrackingUrl(it) }
                    // tracking info is sent as a whole even when no url could be read from it.
                    trackInWebUC.trackInfo(result.value.trackingInfo)
                }
            }
            .map { failureOrTaskDetailResponse ->
                when (failureOrTaskDetailResponse) {
                    is net.wellavik.libraries.base.classes.Failure -> ViewState.Error(
                        mapToError(
                            failureOrTaskDetailResponse.error
                        )
                    )
                    is net.wellavik.libraries.base.classes.Success -> ViewState.Content(
                        toTaskDetailState(
                            failureOrTaskDetailResponse.value
                        )
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { newState ->
                viewState.value = newState
            }
            .addTo(disposables)
    }

    /**
     * Redraws from the cache when possible and falls back to the network only when nothing is
     * loaded.
     */
    override fun onReloadClicked() {
        // The field is copied into a local first, so the null check and the state built from it
        // see the same response.
        val quotesResponse = taskDetailResponse

        if (quotesResponse != null) {
            val state = TaskDetailState.Detail(quotesResponse)
            val viewState = ViewState.Content(state)
            this.viewState.postValue(viewState)
        } else {
            // With nothing cached, a reload falls back to a full fetch that posts Loading first.
            onRefresh()
        }
    }

    /**
     * Despite the name, the argument is matched against dealId.
     */
    private fun reloadDeals(quantity: Int) {
        // For example, with cached deals whose ids are [5, 7], quantity 5 leaves [7] in the banner
        // and posts UpdateDeals([7]). Quantity 7 on [7] leaves an empty list and calls loadDeals
        // instead.
        taskDetailResponse?.run {
            // Nothing happens when the banner holds no deals.
            getDeals()?.let { deals ->
                val newDeals = deals.filterNot { it.dealId == quantity }
                (taskDetail.banner.value as? Banner.Deals)?.run {
                    this.deals = newDeals
                }
                taskDetailResponse = this
                // Once the last deal is removed, a fresh list is fetched rather than showing an
                // empty banner.
                if (newDeals.isEmpty()) {
                    loadDeals()
                } else {
                    val state = TaskDetailState.UpdateDeals(newDeals)
                    val viewState = ViewState.Content(state)
                    // The label is needed because inside run this refers to the response, which
                    // has no viewState.
                    this@TaskDetailViewModelImpl.viewState.postValue(viewState)
                }
            }
        }
    }

    /**
     * Public so the value can also be set from outside the refresh flow.
     */
    fun setTrackingUrl(url: String) {
        trackingUrl = url
    }

    /**
     * Called inside map, so caching happens on the io thread as a side effect of building the
     * state.
     */
    private fun toTaskDetailState(response: TaskDetailResponse): TaskDetailState {
        // Every successful detail, link and unlink response passes through here, so the most
        // recent response always replaces the cached one.
        taskDetailResponse = response

        return TaskDetailState.Detail(response)
    }

    /**
     * Unknown error types fall through to StatusNotChanged(false) rather than throwing.
     */
    private fun mapToError(response: ErrorResponse): ErrorResponse {
        // For example, a ChangeStatusError while the cached task is completed gives
        // StatusNotChanged(true, response). With nothing cached, it gives StatusNotChanged(false,
        // response).
        return when (response) {
            is GetTaskDetailError -> TaskDetailError.DetailNotFound(response)
            is ChangeStatusError -> TaskDetailError.StatusNotChanged(
                taskDetailResponse?.taskDetail?.isCompleted ?: false,
                response
            )
            is DeleteTaskError -> TaskDetailError.TaskNotDeleted(response)
            is GetLinkCategoryError -> TaskDetailError.CategoryNotLinked(response)
            is UnlinkCategoryError -> TaskDetailError.CategoryNotUnlinked(response)
            is GetLinkBudgetError -> TaskDetailError.BudgetNotLinked(response)
            is UnlinkBudgetError -> TaskDetailError.BudgetNotUnlinked(response)
            is SubscribeDealsError -> TaskDetailError.DealNotSubscribed(response)
            else -> TaskDetailError.StatusNotChanged(false)

        }
    }

    /**
     * Errors with a known type map directly; any other falls back on the note text, empty meaning
     * a failed delete.
     */
    private fun mapNoteError(it: Throwable, note: String): ErrorResponse = when (it) {
        is DeleteNoteError.NotDeleted -> TaskDetailError.NoteNotDeleted(it)
        is AddNoteErrorResponse.NotAdded -> TaskDetailError.NoteNotAdded(it)
        else -> {
            // This fallback only applies to errors of neither known type. An add whose text was
            // non-empty is reported as NoteNotAdded.
            if (note.isEmpty()) {
                TaskDetailError.NoteNotDeleted(it)
            } else {
                TaskDetailError.NoteNotAdded(it)
            }
        }
    }

    /**
     * Starts at 0; it must be set before any call, since each request reads it when built.
     */
    override var taskId: Int = 0

    /**
     * This is the only method that writes taskId here; every later request reads the value set by
     * it.
     */
    override fun setPriority(priority: Int) {
        taskId = priority
    }

    /**
     * Null until a detail is cached; the title updates whenever a detail response replaces the
     * cache.
     */
    override fun getTaskTitle(): String? = taskDetailResponse?.taskDetail?.title

    /**
     * Disposing stops pending requests from writing to viewState after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but leaves the CompositeDisposable open, so
        // subscriptions added afterwards are kept rather than disposed at once.
        disposables.clear()
    }

}
