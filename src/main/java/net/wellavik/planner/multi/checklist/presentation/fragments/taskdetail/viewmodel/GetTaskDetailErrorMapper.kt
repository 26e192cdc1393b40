/*
 * Converts an error from loading task detail into a Single emitting a Failure, typed to
 * TaskDetailResponse so it can replace that stream's value.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse

/**
 * Stateless singleton: repeated apply calls share nothing and can run on any thread.
 */
object GetTaskDetailErrorMapper : Function<Throwable, SingleSource<out Result<TaskDetailResponse, ErrorResponse>>> {
    override fun apply(error: Throwable): SingleSource<out Result<TaskDetailResponse, ErrorResponse>> {
        // Every throwable is reported as NotFound, without checking what actually failed.
        val failure = GetTaskDetailError.NotFound(error)

        return Single.just(Failure(failure))
    }

}
