/*
 * Maps an error from deleting a task into a Single that completes successfully with a Failure,
 * turning an error signal into an ordinary Result.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskError

object DeleteTaskErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
    override fun apply(error: Throwable): SingleSource<out Result<Boolean, ErrorResponse>> {
        // Every throwable lands in NotDeleted with the original error passed along.
        val failure = DeleteTaskError.NotDeleted(error)

        return Single.just(Failure(failure))
    }

}
