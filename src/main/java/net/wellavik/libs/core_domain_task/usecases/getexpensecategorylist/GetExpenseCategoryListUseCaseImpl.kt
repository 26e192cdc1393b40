/*
 * Loads budgets from the budget repository and converts each item to the requested class. Stream
 * errors pass through GetExpenseCategoryListErrorMapper as Failure results. Every failure path,
 * whether from the repository or from conversion, ends as GetExpenseCategoryListError.NotFound.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetRepository

class GetExpenseCategoryListUseCaseImpl(
    private val repository: BudgetRepository
) : GetExpenseCategoryListUseCase, EntityConverter {

    //region override methods
    override fun <T : Any> execute(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        return repository.getBudgets()
            .onErrorResumeNext(GetExpenseCategoryListErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        try {
                            // Each item is cast to ExpenseListEntity.Budget before conversion. If
                            // the cast or the conversion of any item throws, the whole list drops
                            // to the catch below rather than returning a partial list.
                            val list = result.value.map { (it as ExpenseListEntity.Budget).convert(type) }
                            Success(list)
                        } catch (e: Exception) {
                            // The cast widens the error to ErrorResponse so that this branch's
                            // Failure type matches the declared result.
                            Failure(GetExpenseCategoryListError.NotFound(e) as ErrorResponse)
                        }
                    }
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }
    }
    //endregion

    //region private methods
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        else -> GetExpenseCategoryListError.NotFound(this)
    }
    //endregion
}
