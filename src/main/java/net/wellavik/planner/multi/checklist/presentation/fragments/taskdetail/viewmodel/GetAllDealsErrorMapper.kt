/*
 * Replaces an error from loading deals with a successful Single carrying a Failure, typed to
 * TaskDealsResponse so it can stand in for a normal deals result stream.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDealsError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDealsResponse

/**
 * The success type TaskDealsResponse must match the stream being recovered, or the resume function
 * will not fit.
 */
object GetAllDealsErrorMapper : Function<Throwable, SingleSource<out Result<TaskDealsResponse, ErrorResponse>>> {
    override fun apply(error: Throwable): SingleSource<out Result<TaskDealsResponse, ErrorResponse>> {
        // All errors become NotFound, including ones unrelated to a missing result.
        val failure = GetAllDealsError.NotFound(error)

        return Single.just(Failure(failure))
    }

}
