/*
 * Drives a screen that loads postponed-task info and then adds the postponed tasks, reporting
 * every step through one LiveData. Both actions post Loading at once, run their use case on the IO
 * scheduler and fold any thrown error into a Failure. They then map the Result to Content or Error
 * and set that state on the main thread. Each subscription joins the shared disposables, which are
 * disposed when the view model is cleared.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedError
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.GetPostponedTaskInfoError
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.GetPostponedTaskInfoUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementError
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementTaskInfoResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementTaskState

/**
 * The disposables used by both actions come from the RxDisposableOwner delegation, not from this
 * class.
 */
open class PostponementTaskViewModel(
    private val getPostponedTaskInfoUC: GetPostponedTaskInfoUseCase,
    private val addPostponedTasksUC: AddPostponedTasksUseCase
) : ViewModel(), PostponementTaskActions, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Created on first access; both actions write to this one instance, so either flow shows
     * Loading and then Content or Error.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy {
        MutableLiveData<ViewState<*>>()
    }

    /**
     * A Failure's error goes through mapError, so a NotFound becomes FetchFailure; a Success wraps
     * its response in Loaded.
     */
    override fun getContent() {
        // postValue lets this call run off the main thread, while the final state uses value,
        // which is why observeOn comes before subscribe.
        viewState.postValue(ViewState.Loading)
        // A thrown error is turned into a NotFound failure, so the stream never
        // errors and the view always gets Error instead of staying on Loading.
        getPostponedTaskInfoUC.fetchPostponedTaskInfo(PostponementTaskInfoResponse::class)
            .onErrorResumeNext { exception ->
                Single.just<Result<PostponementTaskInfoResponse, ErrorResponse>>(
                    Failure(
                        GetPostponedTaskInfoError.NotFound(
                            exception
                        )
                    )
                )
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                return@map when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(
                        PostponementTaskState.Loaded(
                            result.value
                        )
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    /**
     * Mirrors getContent, but the Boolean inside a Success is never read, so Success(false) still
     * yields Content(Completed).
     */
    override fun addPostponedTasks() {
        viewState.postValue(ViewState.Loading)
        // A thrown error becomes AddPostponedError.NotAdded, which mapError then turns into
        // AddFailure.
        addPostponedTasksUC()
            .onErrorResumeNext { exception ->
                Single.just<Result<Boolean, ErrorResponse>>(
                    Failure(
                        AddPostponedError.NotAdded(
                            exception
                        )
                    )
                )
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                return@map when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(
                        PostponementTaskState.Completed
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    /**
     * Disposing stops any running fetch or add, so no late result reaches viewState after
     * clearing.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Takes an error response from the model an transform it into
     * an error response from the View.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse {
        // Only these two domain errors are translated; any other ErrorResponse a use case returns
        // in a Failure passes through unchanged.
        return when (error) {
            is GetPostponedTaskInfoError.NotFound -> {
                // The domain error itself becomes the cause of the view-level error.
                PostponementError.FetchFailure(
                    error
                )
            }
            is AddPostponedError.NotAdded -> {
                PostponementError.AddFailure(
                    error
                )
            }
            else -> error
        }
    }
}
