/*
 * Runs create, rename and delete requests for guest menu items of one fixed event and publishes
 * each outcome as a form state. Each public operation first stores a lambda that repeats itself
 * with the same arguments. It then posts a loading state, calls its use case on the IO scheduler
 * and handles the result on the main-thread scheduler. Upstream errors become Failure values
 * through per-operation mappers, and every failure goes through one shared mapping into form
 * errors. All three operations share the state LiveData, so overlapping requests post into it in
 * completion order, and onCleared disposes all pending subscriptions.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemError
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCase
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuError
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.MenuItemError
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.MenuItemUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.ui.views.basicinputform.FormError
import net.wellavik.planner.ui.views.basicinputform.FormState

class MenuFormViewModel(
    private val eventId: Int,
    private val addMenuItemToEventUC: AddMenuItemUseCase,
    private val editMenuItemToEventUC: MenuItemUseCase,
    private val deleteMenuItemFromEventUC: DeleteMenuUseCase
) :
    ViewModel(),
    MenuFormViewModelContract, ConnectionTypeProvider,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Holds the most recent operation together with its arguments. It is null until one of the
     * three operations is called, and until then onRetry does nothing.
     */
    private var pendingRetryAction: (() -> Unit)? = null

    override val state: MutableLiveData<ConsumableEvent<ViewState<*>>> by lazy {
        MenuFormLiveDataFactory.invoke()
    }

    override fun updateEntity(entityId: Int, entityName: String) {
        // Set before the request starts, so a retry after a failure repeats this exact rename; the
        // retry itself stores an equivalent lambda again.
        pendingRetryAction = {
            updateEntity(entityId, entityName)
        }

        postLoading()
        // The posted EntityUpdated takes its id and name from the returned menu item, not from the
        // arguments passed in.
        editMenuItemToEventUC
            .editMenuItem(menuItemId = entityId, eventId = eventId, title = entityName, type = GuestMenu::class)
            .onErrorResumeNext(EditMenuItemErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Success -> postContent(FormState.EntityUpdated(result.value.id, result.value.name))
                    is Failure -> postError(result.error.mapMenuItemError())
                }
            }
            .addTo(disposables)
    }

    override fun createEntity(entityName: String) {
        // Example: after createEntity("Vegan") fails, onRetry calls createEntity("Vegan") again
        // for the same eventId.
        pendingRetryAction = { createEntity(entityName) }

        postLoading()
        addMenuItemToEventUC
            .addMenuItem(id = eventId, title = entityName, type = GuestMenu::class)
            .onErrorResumeNext(AddMenuItemErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Success -> postContent(FormState.EntityAdded(result.value.id, result.value.name))
                    is Failure -> postError(result.error.mapMenuItemError())
                }
            }
            .addTo(disposables)
    }

    override fun removeEntity(entityId: Int) {
        pendingRetryAction = { removeEntity(entityId) }

        postLoading()
        // Success posts EntityRemoved with the entityId argument, because the delete result
        // carries a Boolean rather than a menu item.
        deleteMenuItemFromEventUC
            .delete(eventId = eventId, menuId = entityId)
            .onErrorResumeNext(DeleteMenuItemErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Success -> postContent(FormState.EntityRemoved(entityId))
                    is Failure -> postError(result.error.mapMenuItemError())
                }
            }
            .addTo(disposables)
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels every in-flight request, so no result is posted after the view model is cleared.
        disposables.dispose()
    }

    override fun onRetry() {
        pendingRetryAction?.invoke()
    }

    /**
     * Shared by all three operations. Each use case's own cause becomes a form error: add becomes
     * DismissError, edit becomes SaveError and delete becomes LoadError. Unexpected errors from
     * the mappers and any other response pass through unchanged.
     */
    private fun ErrorResponse.mapMenuItemError(): ErrorResponse {
        return when (this) {
            is AddMenuItemError.AddMenuItemCause -> FormError.DismissError()
            is MenuItemError.MenuItemCause -> FormError.SaveError()
            is DeleteMenuError.DeleteMenuCause -> FormError.LoadError()
            else -> this
        }
    }

    private fun postContent(content: Any) {
        state.value = ConsumableEvent(ViewState.Content(content))
    }

    private fun postError(response: ErrorResponse) {
        state.value = ConsumableEvent(ViewState.Error(response))
    }

    private fun postLoading() {
        // Loading is sent as Content carrying FormState.Loading rather than as ViewState.Loading,
        // so observers read it from the content branch.
        state.value = ConsumableEvent(ViewState.Content(FormState.Loading))
    }

    /**
     * Used only by the lazy state property, to create the empty LiveData.
     */
    private object MenuFormLiveDataFactory {
        operator fun invoke(): MutableLiveData<ConsumableEvent<ViewState<*>>> {
            return MutableLiveData()
        }
    }

    // The mappers below turn any stream error into a Failure result.
    private object AddMenuItemErrorMapper :
        Function<Throwable, SingleSource<out Result<GuestMenu, ErrorResponse>>> {
        override fun apply(t: Throwable): SingleSource<out Result<GuestMenu, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(cause = t)))
        }
    }

    private object EditMenuItemErrorMapper :
        Function<Throwable, SingleSource<out Result<GuestMenu, ErrorResponse>>> {
        override fun apply(t: Throwable): SingleSource<out Result<GuestMenu, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(cause = t)))
        }
    }

    private object DeleteMenuItemErrorMapper :
        Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
        /**
         * Typed to Boolean to match the result of the delete use case.
         */
        override fun apply(t: Throwable): SingleSource<out Result<Boolean, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(cause = t)))
        }
    }
}
