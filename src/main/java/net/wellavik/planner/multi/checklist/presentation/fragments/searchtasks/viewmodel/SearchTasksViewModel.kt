/*
 * Keeps an in-memory list of task items, filters it by title for a search screen, and toggles a
 * task's completion through the complete or incomplete use case. search stores the latest query
 * and posts the filtered list as content to the view-state LiveData. toggleTask runs the chosen
 * use case on the IO scheduler and maps stream errors to Failure through ErrorMapper. On success
 * it flips the local item's flag and marks hasChanges. Each subscription goes into disposables,
 * which onCleared clears.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTask
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTask
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.model.SearchTasksState
import java.util.Locale

open class SearchTasksViewModel(
    val tasks: List<TaskItem>,
    private val completeTaskUseCase: CompleteTask,
    private val incompleteTaskUseCase: IncompleteTask,
    private val sharedEvents: EventStreams
) : ViewModel(),
    SearchTasksContract,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Created on first access; getViewState returns this same instance, so every post and observer
     * shares one LiveData.
     */
    private val viewStateLiveData: MutableLiveData<ViewState<*>> by lazy { MutableLiveData() }
    /**
     * Starts false; toggleTask sets it true after a successful use-case result.
     */
    private var hasChanges: Boolean = false
    /**
     * Last query given to search, kept so a failed toggle can post the same filtered list again.
     */
    private var searchText: String = ""

    override fun getViewState(): MutableLiveData<ViewState<*>> = viewStateLiveData

    override fun search(searchText: String) {
        this.searchText = searchText
        val tasksFiltered = filterTasks(searchText)
        // postValue can be called from any thread; if several posts land before the main thread
        // runs, only the last is delivered.
        getViewState().postValue(
            ViewState.Content(
                SearchTasksState.TasksLoaded(tasksFiltered)
            )
        )
    }

    private fun filterTasks(searchText: String): List<TaskItem> {
        val defaultLocale = Locale.getDefault()
        return tasks.filter {
            // Case-insensitive substring match in the default locale, so "buy" matches "Buy milk";
            // an empty query matches every task.
            it.title.lowercase(defaultLocale).contains(searchText.lowercase(defaultLocale))
        }
    }

    override fun hasChanges(): Boolean {
        return hasChanges
    }

    open fun setChanged(hasChanges: Boolean) {
        this.hasChanges = hasChanges
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    override fun toggleTask(taskId: Int) {
        val index = tasks.indexOfFirst { it.taskId == taskId }
        // An unknown id is ignored and no use case runs.
        if (index < 0) return

        val selectedTask = tasks[index]
        // The current flag picks the use case: a completed task is marked incomplete, and an open
        // one is completed.
        val single = when (selectedTask.isCompleted) {
            true -> incompleteTaskUseCase.incomplete(selectedTask.taskId)
            false -> completeTaskUseCase.complete(selectedTask.taskId)
        }
        single
            .onErrorResumeNext(ErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                if (result is Failure) {
                    // The task's flag stays unchanged, and the current filtered list is posted
                    // again.
                    search(searchText)
                } else if (result is Success) {
                    // Only a task that has just been completed sends its id as a text event.
                    if (!selectedTask.isCompleted) {
                        sharedEvents.textEvents.setValue(
                            ConsumableEvent(selectedTask.taskId.toString())
                        )
                    }
                    setChanged(true)
                    // The local item is flipped only after success; the view state is not posted
                    // again here.
                    tasks[index].isCompleted = !selectedTask.isCompleted
                }
            }.addTo(disposables)
    }

    // Turns any stream error into a Failure result
    private object ErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
        override fun apply(error: Throwable): SingleSource<Result<Boolean, ErrorResponse>> = Single.just(Failure(ErrorResponse.Unexpected(error)))
    }
}
