/*
 * Adds an expense by creating a budget through BudgetRepository, then reshapes the outcome for the
 * caller.
 */
package net.wellavik.libs.core_domain_task.usecases.addexpense

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetRepository

class AddExpenseUseCaseImpl(
    private val repository: BudgetRepository
) : AddExpenseUseCase, EntityConverter {

    /**
     * Stream errors first become Failure(Unexpected) through the mapper, so map sees only Result
     * values; every failure path ends as AddExpenseErrorResponse.NotAdded.
     */
    override fun <T : Any> addExpense(
        title: String,
        categoryId: Int,
        amount: Float,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        repository.createBudget(title, categoryId, amount)
            .onErrorResumeNext(AddExpenseUnexpectedFailureMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> try {
                        // The BudgetEntity is converted to the requested type with
                        // EntityConverter's convert; any Exception thrown there becomes NotAdded
                        // with that exception as cause, so the Single still succeeds.
                        Success(result.value.convert(type))
                    } catch (cause: Exception) {
                        Failure(AddExpenseErrorResponse.NotAdded(cause))
                    }
                }
            }


    /**
     * With only an else branch, every CustomError, Unexpected included, maps to NotAdded with the
     * error itself as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        else -> AddExpenseErrorResponse.NotAdded(this)
    }
}
