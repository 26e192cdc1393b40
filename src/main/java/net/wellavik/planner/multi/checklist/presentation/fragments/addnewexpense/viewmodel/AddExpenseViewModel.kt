/*
 * Drives the add-expense screen: it loads expense categories, remembers the chosen one, validates
 * and saves an expense, and reports each outcome as a ViewState on one LiveData. Both use-case
 * calls run on the IO scheduler and turn any thrown error into a Failure through a mapper object.
 * Each converts its Result into Content or Error and sets it on the main thread. Subscriptions go
 * into disposables owned by a DefaultRxDisposableOwner and are cleared in onCleared.
 * selectCategory should run before saveExpense, because the save reads the stored category's
 * budget id.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseErrorResponse
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.GetExpenseCategoryListError
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.GetExpenseCategoryListUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.Budget
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseError
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseIntent

open class AddExpenseViewModel(
    private val getCategoriesUC: GetExpenseCategoryListUseCase,
    private val saveExpenseUC: AddExpenseUseCase
) : AddExpenseContract, RxDisposableOwner, ViewModel() {

    /**
     * Created lazily. Validation errors, Loading and selection use postValue, which may be called
     * from any thread. Rx results use setValue only after observeOn has moved to the main thread.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy {
        MutableLiveData<ViewState<*>>()
    }

    private val rxOwner = DefaultRxDisposableOwner()
    /**
     * Null until selectCategory runs. saveExpense reads it through the open getSelectedCategory,
     * which a subclass can override.
     */
    private var selectedCategory: ExpenseCategory? = null

    open fun getSelectedCategory() = selectedCategory

    override fun loadCategories() {
        // Any error from the use case becomes Failure(NotFound) via CategoriesErrorMapper, so the
        // subscriber receives a state instead of an error. mapError then turns NotFound into
        // CategoriesNotFound.
        getCategoriesUC.execute(ExpenseCategory::class)
            .onErrorResumeNext(CategoriesErrorMapper)
            .subscribeOn(getIoScheduler()).map{ result: Result<List<ExpenseCategory>, ErrorResponse> ->
                when (result) {
                    is Success -> {
                        ViewState.Content(result.value)
                    }
                    is Failure -> ViewState.Error(mapError(result.error))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe{ viewState.setValue(it) }
            .addTo(disposables)
    }

    override fun saveExpense(title: String, estimatedCost: Float) {
        // With no category selected this is -1, which validateExpense reports as
        // CategoryNotSelected. For example, no selection, an empty title and a cost of 0 yield
        // three errors.
        val budgetId = getSelectedCategory()?.budgetId ?: -1
        val expenseValidationError = validateExpense(title, estimatedCost, budgetId)

        // Validation failures stop here, before any use-case call, and are posted together as one
        // state.
        if (expenseValidationError.isNotEmpty()) {
            viewState.postValue(ViewState.MultipleErrors(expenseValidationError))
            return
        }

        viewState.postValue(ViewState.Loading)
        // A thrown error becomes Failure(NotAdded), which mapError reports as NotSaved. On success
        // the Content holds the returned Budget.
        saveExpenseUC.addExpense(title, budgetId, estimatedCost, Budget::class)
            .onErrorResumeNext(SaveExpenseErrorMapper)
            .subscribeOn(getIoScheduler()).map{ result: Result<Budget, ErrorResponse> ->
                when (result) {
                    is Success -> {
                        ViewState.Content(result.value)
                    }
                    is Failure -> ViewState.Error(mapError(result.error))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe{ viewState.setValue(it) }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes any pending load or save subscription, so no late result reaches
        // viewState.
        disposables.clear()
    }

    override fun selectCategory(expenseCategory: ExpenseCategory?) {
        selectedCategory = expenseCategory
        // Echoes the choice as Content wrapping ExpenseCategorySelected, so observers tell it from
        // the category-list Content by payload type.
        viewState.postValue(ViewState.Content(ExpenseIntent.ExpenseCategorySelected(expenseCategory)))
    }

    // Translates use-case failures into this screen's errors
    private fun mapError(response: ErrorResponse): ErrorResponse = when (response) {
        is GetExpenseCategoryListError.NotFound -> ExpenseError.CategoriesNotFound(response)
        is AddExpenseErrorResponse.NotAdded -> ExpenseError.NotSaved(response)
        else -> response
    }

    /**
     * Every rule is checked instead of stopping at the first failure, so the list holds zero to
     * three errors; an empty list means valid.
     */
    private fun validateExpense(title: String, estimatedCost: Float, budgetId: Int): ArrayList<ExpenseError> {
        val errorList: ArrayList<ExpenseError> = ArrayList()
        if (title.isEmpty()) {
            errorList.add(ExpenseError.InvalidDescription())
        }

        // For example, 0.0 or -5.0 fails and 0.01 passes.
        if (estimatedCost <= 0) {
            errorList.add(ExpenseError.InvalidEstimatedCost())
        }

        // Budget id 0 counts as selected; only negative ids, such as the -1 from saveExpense,
        // fail.
        if (budgetId < 0) {
            errorList.add(ExpenseError.CategoryNotSelected())
        }

        return errorList
    }

    /**
     * Ignores the exception's type. Every error becomes NotAdded wrapping it and is emitted as a
     * value, so the chain still reaches the subscriber.
     */
    private object SaveExpenseErrorMapper : Function<Throwable, SingleSource<Result<Budget, ErrorResponse>>> {
        override fun apply(exception: Throwable): Single<Result<Budget, ErrorResponse>> {
            return Single.just(Failure(AddExpenseErrorResponse.NotAdded(exception)))
        }
    }

    /**
     * Same pattern for category loading: every error becomes NotFound.
     */
    private object CategoriesErrorMapper : Function<Throwable, SingleSource<Result<List<ExpenseCategory>, ErrorResponse>>> {
        override fun apply(exception: Throwable): Single<Result<List<ExpenseCategory>, ErrorResponse>> {
            return Single.just(Failure(GetExpenseCategoryListError.NotFound(exception)))
        }
    }

    /**
     * From here on, every RxDisposableOwner member forwards to rxOwner, which supplies the
     * disposables and schedulers used above.
     */
    override val disposables: CompositeDisposable get() = rxOwner.disposables
    override fun clearDisposables() = rxOwner.clearDisposables()
    override val mainThreadScheduler: Scheduler get() = rxOwner.mainThreadScheduler
    override fun <T> subscribeObservable(
        observable: Observable<T>,
        observeScheduler: Scheduler,
        subscribeScheduler: Scheduler?,
        action: (T) -> Unit
    ) = rxOwner.subscribeObservable(observable, observeScheduler, subscribeScheduler, action)

    override fun getIoScheduler(): Scheduler = rxOwner.getIoScheduler()
}
