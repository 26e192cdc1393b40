/*
 * Loads the expense list through the use case and publishes Loading, then Content or Error, to a
 * LiveData. The work runs on the IO scheduler, and the result is set on the main thread. On
 * success the list becomes a header plus one parent row per category, and each parent builds its
 * budget children. On failure, a not-found error is rewrapped as ExpenseErrorState.NotFound, and
 * any other error passes through unchanged. Each subscription is added to the disposables, which
 * are disposed in onCleared.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.GetExpenseListError
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.GetExpenseListUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.ExpenseBridgeModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.ExpenseListBridge
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.HeaderBridge

open class ExpenseListViewModel(
        private val getExpenseListUseCase: GetExpenseListUseCase
) : ViewModel(), ExpenseListContract, ConnectionTypeProvider, RxDisposableOwner by DefaultRxDisposableOwner() {

    override val viewState: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }

    override fun loadExpenses() {
        viewState.postValue(ViewState.Loading)
        // onErrorResumeNext turns any stream error into Failure(Unexpected). The subscriber
        // therefore always receives a state and never needs an error handler.
        getExpenseListUseCase.fetchExpenseList(ExpenseList::class)
                .onErrorResumeNext { error -> Single.just(Failure(ErrorResponse.Unexpected(error))) }
                .subscribeOn(getIoScheduler())
                .map { result ->
                    when (result) {
                        is Success -> result.value.toBridge().let {
                            ViewState.Content(ExpenseState.ExpensesReceived(it.header, it.categories))
                        }
                        is Failure -> ViewState.Error(result.error.toNotFound())
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe { state -> viewState.value = state }
                .addTo(disposables)
    }

    /**
     * Only the use case's NotFound error is rewrapped. Every other error is returned as the same
     * instance.
     */
    private fun ErrorResponse.toNotFound(): ErrorResponse {
        return when (this) {
            is GetExpenseListError.NotFound -> ExpenseErrorState.NotFound(this)
            else -> this
        }
    }

    /**
     * Each category becomes a parent row that already holds its budget children and starts
     * expanded.
     */
    private fun ExpenseList.toBridge(): ExpenseListBridge {
        return ExpenseListBridge(
            header = HeaderBridge(title, subtitle, linkTitle),
            categories = categories.map { ExpenseBridgeModel(it) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a load that is still running from writing to viewState after the
        // view model is cleared.
        disposables.dispose()
    }
}
