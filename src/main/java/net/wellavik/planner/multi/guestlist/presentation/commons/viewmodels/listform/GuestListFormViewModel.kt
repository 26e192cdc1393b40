/*
 * Drives a form that creates, renames or deletes a guest list for one event. Each operation first
 * stores itself as the retry action and posts a loading state. It then runs its use case on the IO
 * scheduler and posts the outcome on the main thread into one lazily created LiveData. Failures
 * are translated into form errors before posting, and pending subscriptions are cleared with the
 * ViewModel.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addlist.AddListError
import net.wellavik.core.domain.guest.usecases.addlist.AddListUseCase
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListError
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.editlist.EditListError
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.ui.views.basicinputform.FormError
import net.wellavik.planner.ui.views.basicinputform.FormState

class GuestListFormViewModel(
    private val eventId: Int,
    private val addListUC: AddListUseCase,
    private val editListUC: EditListUseCase,
    private val deleteListUC: DeleteListUseCase
) : ViewModel(), GuestListFormView, ConnectionTypeProvider, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * The state LiveData is created only on first state call, so no instance exists until
     * something observes or posts.
     */
    private val liveStateLazy = lazy(StateLiveDataFactory)

    /**
     * Maps each use case's cause error to a form error: add causes become DismissError, edit
     * causes become SaveError and delete causes become LoadError. Anything else, such as the
     * Unexpected wrapper from the mappers, is returned unchanged.
     */
    private fun toUiErrorResponse(response: ErrorResponse): ErrorResponse =
        when (response) {
            is AddListError.AddListCauseError -> FormError.DismissError()
            is EditListError.EditListCause -> FormError.SaveError()
            is DeleteListError.DeleteListCauseError -> FormError.LoadError()
            else -> response
        }

    /**
     * These helpers call setValue, which LiveData allows only on the main thread. So the public
     * operations must be called there, and results reach these helpers only after
     * observeOn(mainThreadScheduler).
     */
    private fun postContent(content: Any) = state.setValue(ConsumableEvent(ViewState.Content(content)))
    private fun postError(error: Throwable) = state.setValue(ConsumableEvent(ViewState.Error(error)))
    /**
     * Loading is sent as Content carrying FormState.Loading, not as a separate view state.
     */
    private fun postLoading() = state.setValue(ConsumableEvent(ViewState.Content(FormState.Loading)))

    override fun updateEntity(entityId: Int, entityName: String) {
        // This is stored before the call starts, so onRetry repeats this exact update with the
        // same id and name if it fails.
        retryAction = { updateEntity(entityId, entityName) }
        postLoading()
        // The mapper turns any thrown error into a Failure(Unexpected) value. The single-lambda
        // subscribe therefore always gets a result, and errors go through the Failure branch.
        editListUC
            .editList(entityId, eventId, entityName, GuestList::class)
            .onErrorResumeNext(EditListErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                if (response is Failure) {
                    postError(toUiErrorResponse(response.error))
                } else if (response is Success) {
                    // Success carries the edited GuestList, and its id and name are posted rather
                    // than the arguments.
                    postContent(FormState.EntityUpdated(response.value.id, response.value.name))
                }
            }.addTo(disposables)
    }

    override fun removeEntity(entityId: Int) {
        retryAction = { removeEntity(entityId) }
        postLoading()
        deleteListUC
            .delete(eventId, entityId)
            .onErrorResumeNext(DeleteListErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                if (response is Failure) {
                    postError(toUiErrorResponse(response.error))
                } else if (response is Success) {
                    // Delete yields only a Boolean, so the removed id comes from the argument.
                    postContent(FormState.EntityRemoved(entityId))
                }
            }.addTo(disposables)
    }

    override fun createEntity(entityName: String) {
        retryAction = { createEntity(entityName) }
        postLoading()
        addListUC
            .addList(eventId, entityName, GuestList::class)
            .onErrorResumeNext(AddListErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                if (response is Failure) {
                    postError(toUiErrorResponse(response.error))
                } else if (response is Success) {
                    postContent(FormState.EntityAdded(response.value.id, response.value.name))
                }
            }.addTo(disposables)
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes any operation still running, so no result is posted after the ViewModel is
        // cleared.
        disposables.clear()
    }

    override val state get() = liveStateLazy.value
    // RetryListener
    private var retryAction: (() -> Unit)? = null
    /**
     * This does nothing until an operation has run. After that, it replays the last operation,
     * which posts loading again and resets the same retry action.
     */
    override fun onRetry() = retryAction?.invoke() ?: Unit
}
