/*
 * Turns an error from unlinking a budget into a successful Single holding a Failure, so the
 * TaskDetailResponse stream yields a Result instead of failing.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse

/**
 * Stateless singleton; each apply call builds a fresh Failure from its input.
 */
object UnlinkBudgetErrorMapper : Function<Throwable, SingleSource<out Result<TaskDetailResponse, ErrorResponse>>> {
    override fun apply(error: Throwable): SingleSource<out Result<TaskDetailResponse, ErrorResponse>> {
        // Every throwable becomes NotUnlinked, carrying the original error.
        val failure = UnlinkBudgetError.NotUnlinked(error)

        return Single.just(Failure(failure))
    }

}
