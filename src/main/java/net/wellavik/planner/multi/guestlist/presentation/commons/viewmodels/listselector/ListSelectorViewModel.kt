/*
 * Loads the lists of one event and exposes them as selector items, marking the entries whose id
 * matches the stored selected id, and publishes each step through viewState. A call to showError
 * stores both ids, posts Loading and fetches the lists on an IO thread. Results come back on the
 * main thread, where a success posts the item list and a failure posts an error. Stream errors are
 * turned into Failure values before mapping, so both outcomes reach the same subscriber. onRetry
 * reruns the whole load with the ids stored by the last call.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCase
import net.wellavik.core.domain.guest.usecases.getlistoflists.ListError
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormList
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorError
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.fragments.selectorsheet.viewmodel.SelectorViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class ListSelectorViewModel : ViewModel(),
    SelectorViewModel, ConnectionTypeProvider,
    KoinComponent, RxDisposableOwner by DefaultRxDisposableOwner() {

    private val getListOfListsUC: GetListOfListsUseCase by inject()

    /**
     * Kept from the last showError call so that onRetry can repeat the same request.
     */
    private var eventId: Int? = null
    private var selectedId: Int? = null

    /**
     * Each posted state is wrapped in a ConsumableEvent; the LiveData is created on first access.
     */
    override val viewState: MutableLiveData<ConsumableEvent<ViewState<*>>> by lazy {
        MutableLiveData()
    }

    override fun showError(eventId: Int?, selectedId: Int?) {
        this.eventId = eventId
        this.selectedId = selectedId
        // Without an event id no request is made; only the error state is posted, synchronously on
        // the caller's thread.
        if (eventId == null) {
            postError(ErrorResponse.Unexpected(Throwable("eventId is null")))
        } else {
            postLoading()
            // Errors from getLists become a Failure before map runs, so the subscriber only ever
            // sees Success or Failure. Switching to the main thread before subscribe matters
            // because the post methods set LiveData.value, which must happen on the main thread.
            getListOfListsUC
                .getLists(eventId, FormList::class)
                .onErrorResumeNext(ListOfListsErrorMapper)
                .map { result ->
                    when (result) {
                        is Success -> Success(toSelectorItems(result.value))
                        is Failure -> Failure(result.error)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> postContent(result.value)
                        is Failure -> postError(result.error.mapError())
                    }
                }
                .addTo(disposables)
        }
    }

    private fun toSelectorItems(
        list: List<FormList>
    ): List<SelectorItemImpl> {
        // Example: with selectedId 3 and lists with ids 1 and 3, only the item for 3 gets
        // isSelected true.
        return list.map {
            SelectorItemImpl(
                id = it.id,
                name = it.name,
                isSelected = it.id == selectedId
            )
        }
    }

    /**
     * Only the not-found list error is replaced by a selector error; every other response,
     * including Unexpected from the mapper, passes through unchanged.
     */
    private fun ErrorResponse.mapError(): ErrorResponse {
        return when (this) {
            is ListError.NotFound -> SelectorError.ThrowableError()
            else -> this
        }
    }

    /**
     * Uses the stored ids, so with a null eventId it simply posts the same error again.
     */
    override fun onRetry() {
        showError(this.eventId, this.selectedId)
    }

    private fun postContent(list: List<SelectorItemImpl>) {
        viewState.value = ConsumableEvent<ViewState<*>>(ViewState.Content<List<SelectorItemImpl>>(list))
    }

    private fun postError(response: ErrorResponse) {
        viewState.value = ConsumableEvent<ViewState<*>>(ViewState.Error(response))
    }

    private fun postLoading() {
        viewState.value = ConsumableEvent<ViewState<*>>(ViewState.Loading)
    }

    // Turns any stream error into a Failure result.
    internal object ListOfListsErrorMapper :
        Function<Throwable, SingleSource<out Result<List<FormList>, ErrorResponse>>> {
        override fun apply(t: Throwable):
            SingleSource<out Result<List<FormList>, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(t)))
        }
    }
}
