/*
 * Maps any throwable from the budgets stream to a Single emitting Failure(Unexpected), with null
 * as its first argument. The category-list use case therefore receives stream errors as failed
 * results rather than as an error signal.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity

object GetExpenseCategoryListErrorMapper : Function<Throwable, SingleSource<out Result<List<ExpenseListEntity.Budget>, CustomError>>> {

    override fun apply(error: Throwable): SingleSource<out Result<List<ExpenseListEntity.Budget>, CustomError>> {
        return Single.just(Failure(Unexpected(null, error)))
    }
}
