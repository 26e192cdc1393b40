/*
 * Converts an error from a task status change into a successful Single holding a Failure, keeping
 * the stream alive and the outcome inside Result.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.changestatustask.ChangeStatusError

/**
 * Being an object, one shared stateless instance serves every caller.
 */
object ChangeStatusErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
    override fun apply(error: Throwable): SingleSource<out Result<Boolean, ErrorResponse>> {
        // The throwable is handed on to NotChanged, never inspected or filtered.
        val failure = ChangeStatusError.NotChanged(error)

        return Single.just(Failure(failure))
    }

}
