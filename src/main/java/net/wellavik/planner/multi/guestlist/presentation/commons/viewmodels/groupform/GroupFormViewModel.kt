/*
 * Drives a group form by turning create, update and delete requests into calls on three group use
 * cases, publishing each step as a view state in state. Every request records itself as the retry
 * action, publishes a loading state, runs its use case on the IO scheduler and handles the result
 * on the main-thread scheduler. Failures become form errors and successes the matching FormState
 * entity event. Subscriptions stay in disposables until the ViewModel is cleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupError
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCase
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupError
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCase
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupErrorResponse
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.ui.views.basicinputform.FormError
import net.wellavik.planner.ui.views.basicinputform.FormState

internal class GroupFormViewModel(
    private val addGroupUC: AddGroupUseCase,
    private val editGroupUC: EditGroupUseCase,
    private val deleteGroupUC: DeleteGroupUseCase
) : ViewModel(), GroupFormInput, ConnectionTypeProvider, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Created lazily on first access; all three requests write to this one stream, so the latest
     * write wins.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewState<*>>> by lazy {
        MutableLiveData<ConsumableEvent<ViewState<*>>>()
    }

    /**
     * Holds the last request together with its arguments; it is null until a request is made, and
     * then onRetry does nothing.
     */
    private var retryAction: (() -> Unit)? = null

    /**
     * Only the three use-case errors are translated, e.g. AddGroupRejected becomes DismissError;
     * anything else, such as ErrorResponse.Unexpected from a thrown exception, passes through
     * unchanged.
     */
    private fun ErrorResponse.mapToViewError(): ErrorResponse = when {
        this is AddGroupError.AddGroupRejected -> FormError.DismissError()
        this is EditGroupErrorResponse.EditGroupCauseError -> FormError.SaveError()
        this is DeleteGroupError.DeleteGroupCauseError -> FormError.LoadError()
        else -> this
    }

    private fun setContentState(content: Any) {
        state.value = ConsumableEvent(ViewState.Content(content))
    }

    private fun setErrorState(error: Throwable) {
        state.value = ConsumableEvent(ViewState.Error(error))
    }

    /**
     * Loading is published as Content carrying FormState.Loading rather than as a separate view
     * state, so observers read it from the content branch.
     */
    private fun setLoadingState() {
        state.value = (ConsumableEvent(ViewState.Content(FormState.Loading)))
    }

    override fun createEntity(entityName: String) {
        // Recorded before the request starts, so a retry after a failure repeats this call with
        // the same name.
        retryAction = { createEntity(entityName) }
        setLoadingState()
        // onErrorResumeNext turns a thrown exception into Failure(Unexpected), so the subscriber
        // needs no error handler and every outcome reaches the when below; results are observed on
        // the main thread because state.value may only be set there.
        addGroupUC.fetchGroup(entityName, GuestGroup::class)
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<GuestGroup, ErrorResponse>>(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Failure -> setErrorState(result.error.mapToViewError())
                    is Success -> setContentState(
                        FormState.EntityAdded(
                            result.value.id,
                            result.value.name
                        )
                    )
                }
            }
            .addTo(disposables)
    }

    override fun updateEntity(entityId: Int, entityName: String) {
        retryAction = { updateEntity(entityId, entityName) }
        setLoadingState()
        editGroupUC.fetchGroup(entityId, entityName, GuestGroup::class)
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<GuestGroup, ErrorResponse>>(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Failure -> setErrorState(result.error.mapToViewError())
                    is Success -> setContentState(
                        FormState.EntityUpdated(
                            result.value.id,
                            result.value.name
                        )
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * The use case's Boolean value is not read; EntityRemoved reports the id that was passed in.
     */
    override fun removeEntity(entityId: Int) {
        retryAction = { removeEntity(entityId) }
        setLoadingState()
        deleteGroupUC.delete(entityId)
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<Boolean, ErrorResponse>>(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Failure -> setErrorState(result.error.mapToViewError())
                    is Success -> setContentState(
                        FormState.EntityRemoved(
                            entityId
                        )
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * Clearing disposables stops pending requests, so their callbacks no longer write state after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun onRetry() {
        retryAction?.invoke()
    }

}
