/*
 * Moves guests to a chosen table: selectTable and clearSelectedTable set one nullable id, and
 * moveGuestsToTable reads it and calls the use case on the I/O scheduler. It then pushes Loading,
 * then Error or Content, into a PublishSubject; since the subject does not replay, views must
 * subscribe before moving. getTableInfo works only from the input. Subscriptions collect in
 * disposables, which are cleared when the view model is cleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableError
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableError
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableInput

open class MoveTableViewModelImpl(
    private val input: MoveTableInput,
    private val moveToTableUC: MoveGuestToTableUseCase,
    override val viewState: PublishSubject<ViewState<*>> = PublishSubject.create(),
    override val disposables: CompositeDisposable = CompositeDisposable()
) : ViewModel(), MoveTableViewModel {

    /**
     * Null means no table is chosen; a move then emits NotSelected.
     */
    private var selectedTableId: Int? = null

    private fun wrapError(response: ErrorResponse): ErrorResponse =
        MoveTableError.NotMoved(response)

    override fun selectTable(tableId: Int) {
        selectedTableId = tableId
    }

    override fun clearSelectedTable() {
        selectedTableId = null
    }

    /**
     * Loading is emitted before the selection check, so a missing selection still yields Loading
     * followed by Error.
     */
    override fun moveGuestsToTable() {
        viewState.onNext(ViewState.Loading)
        if (selectedTableId != null) {
            // Only guests whose seated flag is true are sent, and the selected id is passed as the
            // table number.
            selectedTableId?.let { tableId ->
                moveToTableUC
                    .moveGuestsToTable(
                        guestIdList = input.guestList.filter { it.seated }.map { it.guestId },
                        idEvent = input.eventId,
                        tableNumber = tableId
                    )
                    .onErrorResumeNext(ToFailureMapper).subscribeOn(getIoScheduler()).map {
                        // A Failure becomes an Error state with its error wrapped in NotMoved; a
                        // Success becomes Content(true).
                        when (it) {
                            is Failure -> ViewState.Error(wrapError(it.error as ErrorResponse))
                            is Success -> ViewState.Content(true)
                        }
                    }
                    .observeOn(mainThreadScheduler).subscribe { result ->
                        viewState.onNext(result)
                    }
                    .addTo(disposables)
            }
        } else {
            viewState.onNext(ViewState.Error(MoveTableError.NotSelected()))
        }
    }

    override fun getTableInfo(): GuestTableInfo {
        // Free seats count every guest in the list with that table id, seated or not: a table of
        // size 8 with 3 such guests gives 5, with 10 gives 0, and with none gives 8.
        val tables: List<GuestTableInfo.Table> =
            input.tableList.map { table ->
                val seatedGuests = input.guestList.count { it.tableId == table.id }
                GuestTableInfo.Table(
                    id = table.id,
                    name = table.name,
                    size = table.size,
                    availableSites = when {
                        seatedGuests == 0 -> table.size
                        seatedGuests >= 1 && table.size >= seatedGuests -> table.size - seatedGuests
                        else -> 0
                    }
                )
            }
        // The moving count is the number of seated guests; with 4, a table with 5 free seats is
        // available and one with 3 is not.
        val selectedGuestCount = input.guestList.count { it.seated }
        return GuestTableInfo(
            selectedGuestCount = selectedGuestCount,
            availableTableList = tables.filter { it.availableSites >= selectedGuestCount },
            unavailableTableList = tables.filter { it.availableSites < selectedGuestCount }
        )
    }

    /**
     * Turns any error from the use-case stream into a Failure value, so the subscriber receives an
     * Error state instead of an onError call.
     */
    private object ToFailureMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<Result<Boolean, ErrorResponse>> =
            Single.just(
                Failure(
                    MoveGuestToTableError.NotMoved(cause = exception)
                )
            )
    }

    /**
     * Pending move subscriptions are disposed before the base cleanup runs.
     */
    override fun onCleared() {
        clearDisposables()
        super.onCleared()
    }
}
