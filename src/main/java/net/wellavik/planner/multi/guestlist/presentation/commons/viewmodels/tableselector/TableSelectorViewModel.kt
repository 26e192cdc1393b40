/*
 * Loads the tables of one event and exposes them as selector items through a LiveData of one-shot
 * view states. showError stores the event and preselected ids, posts Loading, and requests the
 * list from TableListSource on the io scheduler. Each FormTable becomes a
 * SelectorBottomSheetItemTable carrying its size and type, and Content or Error is posted on the
 * main thread. onRetry reruns the request with the stored ids, and subscriptions are collected in
 * the delegated disposables.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.tableselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListError
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListSource
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.SelectorBottomSheetItemTable
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorError
import net.wellavik.planner.ui.fragments.selectorsheet.viewmodel.SelectorViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class TableSelectorViewModel : ViewModel(), SelectorViewModel, ConnectionTypeProvider,
    KoinComponent,
    RxDisposableOwner by DefaultRxDisposableOwner() {


    /**
     * Injected lazily by Koin when the first request runs.
     */
    private val useCase: TableListSource by inject()
    /**
     * States are set with setValue, so every post must happen on the main thread; the
     * ConsumableEvent wrapper lets each state be handled once.
     */
    override val viewState: MutableLiveData<ConsumableEvent<ViewState<*>>> by lazy { MutableLiveData() }

    /**
     * Both ids outlive a request so that onRetry can resend it; selectedId is also read later
     * while items are built.
     */
    private var eventId: Int? = null
    private var selectedId: Int? = null

    override fun showError(eventId: Int?, selectedId: Int?) {
        this.eventId = eventId
        this.selectedId = selectedId
        if (eventId != null) {
            postLoading()
            // The !! cannot fail because this.eventId was assigned from the non-null parameter
            // just checked.
            useCase.getTableList(eventId = this.eventId!!, type = FormTable::class)
                .onErrorResumeNext(TableExceptionToFailure)
                .subscribeOn(Schedulers.io())
                .map {
                    // Only the success value is converted, turning List<FormTable> into item
                    // lists; the Failure is rebuilt to fit the new value type.
                    when (it) {
                        is Failure -> Failure(it.error)
                        is Success -> Success(buildTableItems(it.value))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Failure -> {
                            // Thrown exceptions arrive here as Failure(Unexpected) through
                            // TableExceptionToFailure, so the stream never reaches an error
                            // callback.
                            postError(mapError(result.error))
                        }
                        is Success -> {
                            postContent(result.value)
                        }
                    }
                }
                .addTo(disposables)
        } else {
            // A null event id skips the request entirely and shows an Unexpected error instead.
            postError(error = ErrorResponse.Unexpected(Throwable("eventId is null")))
        }
    }

    override fun onRetry() {
        showError(eventId, selectedId)
    }

    /**
     * An item is selected only when its id equals selectedId; with selectedId 7 and tables 5 and
     * 7, only table 7 is marked, and with null, none is.
     */
    private fun buildTableItems(tableList: List<FormTable>): List<SelectorBottomSheetItemTable> {
        return tableList.map { formTable ->
            SelectorBottomSheetItemTable(
                id = formTable.id,
                name = formTable.name,
                isSelected = formTable.id == selectedId,
                size = formTable.size,
                type = formTable.type
            )
        }
    }

    /**
     * TableListNotFoundError is replaced by a generic selector error; every other error is shown
     * as received.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse =
        when (error) {
            is TableListError.TableListNotFoundError -> SelectorError.ThrowableError()
            else -> error
        }

    private fun postLoading() {
        viewState.value = ConsumableEvent(ViewState.Loading)
    }

    private fun postContent(content: List<SelectorBottomSheetItemTable>) {
        viewState.value = ConsumableEvent(
            ViewState.Content(
                content
            )
        )
    }

    private fun postError(error: ErrorResponse) {
        viewState.value = ConsumableEvent(
            ViewState.Error(
                error
            )
        )
    }

    // Wraps any upstream exception in an unexpected-error result
    private object TableExceptionToFailure :
        Function<Throwable, SingleSource<Result<List<FormTable>, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<Result<List<FormTable>, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(exception)))
        }
    }

}
