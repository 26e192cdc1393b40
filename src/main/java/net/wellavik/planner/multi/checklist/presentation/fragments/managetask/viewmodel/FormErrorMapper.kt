/*
 * Turns any error raised while fetching the new-task form data into a successful Single that
 * carries Failure(GetNewTaskFormDataError.NotFound). Used through onErrorResumeNext, it lets
 * loadForm map the failure to ViewState.Error instead of receiving an error signal.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskForm

internal object FormErrorMapper : Function<Throwable, SingleSource<out Result<ManageTaskForm, ErrorResponse>>> {

    override fun apply(throwable: Throwable): SingleSource<out Result<ManageTaskForm, ErrorResponse>> {
        // NotFound keeps the throwable, and mapToLocalError later turns it into FormDataNotFound.
        val notFound = GetNewTaskFormDataError.NotFound(throwable)
        return Single.just(Failure(notFound))
    }
}
