/*
 * Turns the expense and budget calls of the remote task data source into domain results for the
 * budget repository. Each public method makes one remote call and maps the emitted Result through
 * a stateless mapper object. A failure passes through with its error, and a success has its value
 * converted to the domain entity. The class holds no state beyond the data source, so the calls
 * need no order.
 */
package net.wellavik.libs.core_domain_task.data.repositories

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.toBudgetEntity
import net.wellavik.libs.core_domain_task.data.toExpenseBudgetEntity
import net.wellavik.libs.core_domain_task.data.toExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetRepository

class ExpenseBudgetRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource,
) : BudgetRepository {

    /**
     * A stateless singleton that every createBudget call reuses. A failure is returned as the same
     * instance, so its error reaches the caller untouched.
     */
    private object BudgetMapper : Function<Result<RemoteBudgetEntity, CustomError>, Result<BudgetEntity, CustomError>> {
        override fun apply(result: Result<RemoteBudgetEntity, CustomError>): Result<BudgetEntity, CustomError> =
            when (result) {
                is Failure -> result
                is Success -> Success(value = result.value.toBudgetEntity())
            }
    }

    private object ExpenseListMapper : Function<Result<RemoteExpenseListEntity, CustomError>, Result<ExpenseListEntity, CustomError>> {
        override fun apply(result: Result<RemoteExpenseListEntity, CustomError>): Result<ExpenseListEntity, CustomError> =
            when (result) {
                is Failure -> result
                is Success -> Success(value = result.value.toExpenseListEntity())
            }
    }

    /**
     * Each budget is converted in order, so the output list has the same size as the input. An
     * empty remote list becomes a successful empty list, not a failure.
     */
    private object BudgetListMapper : Function<Result<List<RemoteExpenseListEntity.Budget>, CustomError>, Result<List<ExpenseListEntity.Budget>, CustomError>> {
        override fun apply(result: Result<List<RemoteExpenseListEntity.Budget>, CustomError>): Result<List<ExpenseListEntity.Budget>, CustomError> =
            when (result) {
                is Failure -> result
                is Success -> Success(value = result.value.map { it.toExpenseBudgetEntity() })
            }
    }

    /**
     * The mapper runs only on a successful emission of the Single. An error signalled by the
     * Single itself skips the mapper and reaches the subscriber as a stream error.
     */
    override fun getExpenses(): Single<Result<ExpenseListEntity, CustomError>> =
        remoteDS.getExpenseList().map(ExpenseListMapper)

    override fun createBudget(
        title: String,
        categoryId: Int,
        amount: Float,
    ): Single<Result<BudgetEntity, CustomError>> =
        remoteDS.createBudget(title, categoryId, amount).map(BudgetMapper)

    override fun getBudgets(): Single<Result<List<ExpenseListEntity.Budget>, CustomError>> =
        remoteDS.getBudgetList().map(BudgetListMapper)
}
