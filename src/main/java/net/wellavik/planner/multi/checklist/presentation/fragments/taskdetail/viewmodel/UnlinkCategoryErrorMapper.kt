/*
 * Maps an error while unlinking a category into a Single that succeeds with a Failure, keeping the
 * TaskDetailResponse stream's error inside the Result.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse

/**
 * Fits the same TaskDetailResponse stream as the link and budget mappers, so any of them can
 * recover it.
 */
object UnlinkCategoryErrorMapper : Function<Throwable, SingleSource<out Result<TaskDetailResponse, ErrorResponse>>> {
    override fun apply(exception: Throwable): SingleSource<out Result<TaskDetailResponse, ErrorResponse>> {
        // Any exception is turned into NotUnlinked without inspection.
        val failure = UnlinkCategoryError.NotUnlinked(exception)

        return Single.just(Failure(failure))
    }

}
