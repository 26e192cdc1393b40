/*
 * Turns any error thrown while editing a task into a successful Single that carries
 * Failure(EditTaskError.NotUpdated). Used through onErrorResumeNext, it makes the edit stream in
 * ManageTaskViewModel reach its Failure branch instead of emitting an error.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskResponse

internal object EditTaskErrorMapper : Function<Throwable, SingleSource<out Result<ManageTaskResponse, ErrorResponse>>> {

    override fun apply(throwable: Throwable): SingleSource<out Result<ManageTaskResponse, ErrorResponse>> {
        // The throwable is stored in NotUpdated, which mapToLocalError later wraps as
        // NotUpdatedError.
        val notFound = EditTaskError.NotUpdated(throwable)
        return Single.just(Failure(notFound))
    }
}
