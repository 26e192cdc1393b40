/*
 * Recovers from an error while linking a category by emitting a Failure through Single.just,
 * keeping the TaskDetailResponse stream's outcome inside a Result value.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.linkcategory.GetLinkCategoryError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse

/**
 * Shares its TaskDetailResponse success type with the budget and unlink mappers, so any of them
 * fits that stream.
 */
object LinkCategoryErrorMapper : Function<Throwable, SingleSource<out Result<TaskDetailResponse, ErrorResponse>>> {
    override fun apply(exception: Throwable): SingleSource<out Result<TaskDetailResponse, ErrorResponse>> {
        // The exception is wrapped as NotLinked regardless of its type.
        val failure = GetLinkCategoryError.NotLinked(exception)

        return Single.just(Failure(failure))
    }

}
