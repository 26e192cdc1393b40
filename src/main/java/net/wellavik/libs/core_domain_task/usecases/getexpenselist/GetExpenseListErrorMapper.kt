/*
 * Turns any throwable raised by the expense repository stream into an ordinary Failure value. The
 * use case's map step then sees an Unexpected error instead of the Single ending with onError.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity

internal object GetExpenseListErrorMapper : Function<Throwable, Single<Result<ExpenseListEntity, CustomError>>> {
    override fun apply(error: Throwable): Single<Result<ExpenseListEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
