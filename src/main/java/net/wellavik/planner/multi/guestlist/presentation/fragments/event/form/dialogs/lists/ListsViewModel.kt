/*
 * Shows an event's guest lists in a settings dialog and deletes lists by id, publishing each stage
 * as a ViewState on viewState. dismissDialog loads through GetListOfListsUseCase. showSettingTitle
 * deletes through DeleteListUseCase and, on success, calls dismissDialog, so a delete ends in a
 * fresh Loading followed by Content or Error. Both chains turn thrown errors into Failure results,
 * pass failures through mapError, and add their subscriptions to the shared disposables. onRetry
 * repeats the load.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListError
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCase
import net.wellavik.core.domain.guest.usecases.getlistoflists.ListError
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.SettingsState

/**
 * eventId scopes every load and delete; disposable bookkeeping is delegated to
 * DefaultRxDisposableOwner.
 */
internal class ListsViewModel(
    private val eventId: Int,
    private val getListOfListsUC: GetListOfListsUseCase,
    private val deleteListUC: DeleteListUseCase
) : ViewModel(), ListsDialogContract, RxDisposableOwner by DefaultRxDisposableOwner(),
    ConnectionTypeProvider {

    /**
     * Created on first access by ListViewStateFactory rather than at construction.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy(ListViewStateFactory)
    /**
     * Starts true and is set true again after each successful delete; no code in this class reads
     * it.
     */
    override var isChecked: Boolean = true

    /**
     * A retry reruns the whole load, including the Loading state.
     */
    override fun onRetry() {
        dismissDialog()
    }

    // Loads the event's guest lists into viewState
    override fun dismissDialog() {
        // postValue can be called from any thread, while the final state is set with value after
        // observeOn has moved to the main thread.
        viewState.postValue(ViewState.Loading)

        // Any thrown error becomes Failure(Unexpected), so the subscribe lambda, which has no
        // error handler, only ever receives Results. The map runs before observeOn, so only the
        // finished ViewState crosses to the main thread.
        getListOfListsUC.getLists(eventId, GuestList::class)
            .onErrorResumeNext(GetListsErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(mapListItems(result.value))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    // Deletes the list with the given id, then reloads the lists
    override fun showSettingTitle(titleId: Int) {
        // Loading covers the delete; on success the reload posts a second Loading.
        viewState.postValue(ViewState.Loading)

        // titleId is passed as the list id; on Failure the Error replaces Loading and no reload
        // follows.
        deleteListUC.delete(listId = titleId, eventId = eventId)
            .onErrorResumeNext(DeleteListErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Failure -> viewState.value = ViewState.Error(mapError(result.error))
                    is Success -> {
                        isChecked = true
                        // Reloading makes the deleted list drop out of the Content.
                        dismissDialog()
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Only the two listed error types are swapped for a SettingsState; any other ErrorResponse,
     * including Unexpected from the mappers, is returned unchanged.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            // Add non generic error mapping here
            is ListError.NotFound -> SettingsState.Loading
            is DeleteListError.DeleteListCauseError -> SettingsState.Empty
            else -> response
        }
    }

    /**
     * Keeps only id and name, in input order; a GuestList with id 4 and name "Family" becomes
     * StandardItem(4, "Family"), and an empty input yields empty Content.
     */
    private fun mapListItems(list: List<GuestList>): List<EventFormSettingItem.StandardItem> {
        return list.map { guestList -> EventFormSettingItem.StandardItem(guestList.id, guestList.name) }
    }

    /**
     * Function object used as the lazy initializer; lazy invokes it once, getting a new empty
     * MutableLiveData.
     */
    private object ListViewStateFactory : (() -> MutableLiveData<ViewState<*>>) {
        override fun invoke(): MutableLiveData<ViewState<*>> = MutableLiveData()
    }

    /**
     * Passed to onErrorResumeNext on the load chain: it wraps the throwable in
     * ErrorResponse.Unexpected and emits Failure as a normal Single value.
     */
    private object GetListsErrorMapper : Function<Throwable, SingleSource<out Result<List<GuestList>, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<List<GuestList>, ErrorResponse>> {
            val error = ErrorResponse.Unexpected(exception)
            return Single.just<Result<List<GuestList>, ErrorResponse>>(Failure(error))
        }
    }

    /**
     * The same conversion for the delete chain, typed to Result<Boolean, ErrorResponse>; the
     * Boolean carried by Success is never inspected.
     */
    private object DeleteListErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<Boolean, ErrorResponse>> {
            val error = ErrorResponse.Unexpected(exception)
            return Single.just<Result<Boolean, ErrorResponse>>(Failure(error))
        }
    }
}
