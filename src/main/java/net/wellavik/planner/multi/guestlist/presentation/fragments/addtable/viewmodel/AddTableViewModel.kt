/*
 * Drives the add or edit table screen. Each user action runs one table use case as an RxJava
 * Single and reports the outcome through one LiveData of ViewState. Each chain posts Loading and
 * turns any thrown error into a Failure. It subscribes on the IO scheduler, maps Failure to Error
 * and Success to Content with a TableState, then sets the value on the main-thread scheduler.
 * Whether tableId is null selects adding or editing, and tableType is held between setTableType
 * and saveTable.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableError
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCase
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableErrorResponse
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCase
import net.wellavik.core.domain.guest.usecases.edittable.EditTableError
import net.wellavik.core.domain.guest.usecases.edittable.EditTableUseCase
import net.wellavik.core.domain.guest.usecases.geteventtable.EventTableError
import net.wellavik.core.domain.guest.usecases.geteventtable.EventTableUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableState

/**
 * A null tableId means a new table: saveTable then adds instead of editing, and deleteTable does
 * nothing. When minSeats is set, it is the lowest size validateInput accepts.
 */
class AddTableViewModel(
    private val eventId: Int,
    private val tableId: Int?,
    val minSeats: Int?,
    private val getEventTableUC: EventTableUseCase,
    private val addEventTableUC: AddTableUseCase,
    private val editEventTableUC: EditTableUseCase,
    private val deleteTableUC: DeleteTableUseCase
) : ViewModel(), AddTableViewModelContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * The one state stream the screen observes; each operation writes Loading here, then Error or
     * Content.
     */
    private val viewStateLiveData: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }

    /**
     * Kept until saveTable sends its value to the add or edit use case; it stays ROUND unless
     * setTableType is called first.
     */
    private var tableType: GuestTable.Type = GuestTable.Type.ROUND

    override fun deleteTable() {
        // Without an id there is nothing stored to delete, so no state is emitted.
        tableId?.let { id ->
            viewStateLiveData.postValue(ViewState.Loading)
            // Thrown errors become Failure(CauseError), so subscribe, which has no error handler,
            // only ever receives a result. Success yields IdleState.instance, not the deleted
            // table.
            deleteTableUC.deleteTable(eventId, id)
                .onErrorResumeNext { t: Throwable ->
                    Single.just(
                        Failure(
                            DeleteTableErrorResponse.CauseError(
                                t
                            )
                        )
                    )
                }
                .subscribeOn(getIoScheduler())
                .map { result ->
                    when (result) {
                        is Failure -> ViewState.Error(result.error.mapErrorResponse())
                        is Success -> ViewState.Content(
                            TableState.IdleState.instance
                        )
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe { viewStateLiveData.value = it }
                .addTo(disposables)
        }
    }

    override fun setTableType(type: GuestTable.Type) {
        this.tableType = type
    }

    // Names need at least three characters and the size may not drop below minSeats.
    @Throws(TableError::class)
    fun validateInput(name: String, tableSize: Int) {
        // Checks run in order, so a name "ab" with a too-small size reports only the name error
        // (length 2 < 3).
        when {
            name.length < 3 -> throw TableError.InvalidTableName()
            // Example: minSeats 6 and tableSize 4 throws InvalidTableSize(6, 4). A size equal to
            // minSeats passes, and a null minSeats skips the size check.
            minSeats != null && minSeats > tableSize -> throw TableError.InvalidTableSize(
                minSeats,
                tableSize
            )
        }
    }

    fun getTableType(): GuestTable.Type {
        return this.tableType
    }

    /**
     * Wraps use-case errors in the screen's TableError types and keeps the original response
     * inside. Any other ErrorResponse is returned unchanged.
     */
    private fun ErrorResponse.mapErrorResponse(): ErrorResponse {
        return when (this) {
            is EventTableError.NotFound ->
                TableError.TableInfoNotFound(
                    this
                )
            is AddTableError.CauseError,
            is EditTableError.CauseError ->
                TableError.TableNotSaved(
                    this
                )
            is DeleteTableErrorResponse.CauseError ->
                TableError.TableNotDeleted(
                    this
                )
            else -> this
        }
    }

    override fun loadTableInfo() {
        viewStateLiveData.postValue(ViewState.Loading)

        // tableId is passed even when null. Any thrown error is reported as
        // EventTableError.NotFound, which becomes TableInfoNotFound, and success carries the
        // loaded TableInfo in ReceivedTableInfo.
        getEventTableUC.execute(tableId, eventId, TableInfo::class)
            .onErrorResumeNext { t: Throwable ->
                Single.just(
                    Failure(
                        EventTableError.NotFound(t)
                    )
                )
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.mapErrorResponse())
                    is Success -> ViewState.Content(
                        TableState.ReceivedTableInfo(
                            result.value
                        )
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewStateLiveData.value = it
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions stops late results from writing to the LiveData of a
        // cleared ViewModel.
        disposables.clear()
    }

    override fun saveTable(name: String, tableSize: Int) {
        try {
            // Validation runs before Loading is posted, so invalid input produces only an Error
            // state and reaches no use case.
            validateInput(name, tableSize)

            viewStateLiveData.postValue(ViewState.Loading)
            // Both branches produce the same Single type, so one chain serves add and edit. Add
            // leaves maxSeats null and edit leaves position null.
            when (tableId) {
                null ->
                    addEventTableUC.addTable(
                        eventId = eventId,
                        name = name,
                        type = tableType.value,
                        seats = tableSize,
                        maxSeats = null,
                        typeClass = GuestTable::class
                    )
                        .onErrorResumeNext { t: Throwable ->
                            Single.just(Failure(AddTableError.CauseError(t)))
                        }
                else ->
                    editEventTableUC.editTable(
                        tableId = tableId,
                        eventId = eventId,
                        name = name,
                        type = tableType.value,
                        capacity = tableSize,
                        position = null,
                        typeClass = GuestTable::class
                    )
                        .onErrorResumeNext { t: Throwable ->
                            Single.just(Failure(EditTableError.CauseError(t)))
                        }
            }
                .subscribeOn(getIoScheduler())
                .map { result ->
                    when (result) {
                        is Failure -> ViewState.Error(result.error.mapErrorResponse())
                        is Success -> ViewState.Content(TableState.SavedTable(result.value))
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe {
                    viewStateLiveData.value = it
                }
                .addTo(disposables)
        } catch (e: TableError) {
            // Only a TableError thrown by validateInput is caught here, and that error becomes the
            // Error payload.
            viewStateLiveData.postValue(ViewState.Error(e))
        }
    }

    /**
     * Returns the mutable type, while callers using the contract see only LiveData.
     */
    override fun getViewState(): MutableLiveData<ViewState<*>> = viewStateLiveData
}
