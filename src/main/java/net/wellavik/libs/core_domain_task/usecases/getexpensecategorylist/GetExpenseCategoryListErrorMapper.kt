package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import io.reactivex.functions.f
import io.reactivex.t
import io.reactivex.x
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity

/**
 * Turns any stream error from loading the budgets into a Failure value, so subscribers always get
 * a Result.
 */
object GetExpenseCategoryListErrorMapper : f<Throwable, x<out Result<List<ExpenseListEntity.Budget>, CustomError>>> {

    override fun apply(error: Throwable): x<out Result<List<ExpenseListEntity.Budget>, CustomError>> {
        // The throwable is wrapped as Unexpected with a null first argument and is kept as the
        // cause.
        return t.k(Failure(Unexpected(null, error)))
    }
}
