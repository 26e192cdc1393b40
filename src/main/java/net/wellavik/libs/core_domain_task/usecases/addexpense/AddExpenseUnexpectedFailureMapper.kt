/*
 * Turns an error signal from the budget repository's Single into a normal Failure emission.
 */
package net.wellavik.libs.core_domain_task.usecases.addexpense

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity

/**
 * Passed to onErrorResumeNext, so a thrown Throwable continues the stream as Failure(Unexpected)
 * carrying it, instead of ending the Single with an error.
 */
internal object AddExpenseUnexpectedFailureMapper : Function<Throwable, SingleSource<out Result<BudgetEntity, CustomError>>> {
    override fun apply(error: Throwable): SingleSource<out Result<BudgetEntity, CustomError>> = Single.just(
        Failure(Unexpected(cause = error))
    )
}
