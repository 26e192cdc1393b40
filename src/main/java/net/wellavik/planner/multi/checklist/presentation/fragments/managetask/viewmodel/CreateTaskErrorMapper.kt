/*
 * Turns any error thrown while creating a task into a successful Single that carries
 * Failure(CreateNewTaskError.NotCreated). Used through onErrorResumeNext, it makes the create
 * stream in ManageTaskViewModel end in a Failure value instead of an error signal.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskResponse

internal object CreateTaskErrorMapper : Function<Throwable, SingleSource<out Result<ManageTaskResponse, ErrorResponse>>> {

    override fun apply(throwable: Throwable): SingleSource<out Result<ManageTaskResponse, ErrorResponse>> {
        // The thrown error is passed into NotCreated, so mapToLocalError can still wrap it with
        // its original throwable attached.
        val notFound = CreateNewTaskError.NotCreated(throwable)
        return Single.just(Failure(notFound))
    }
}
