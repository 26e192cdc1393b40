/*
 * Turns any error raised while adding a note into a Single that succeeds with a Failure, so
 * subscribers receive a Result value instead of an error signal.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteErrorResponse

/**
 * The signature matches the resume function that Single.onErrorResumeNext accepts.
 */
object AddNoteErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
    override fun apply(error: Throwable): SingleSource<out Result<Boolean, ErrorResponse>> {
        // Every throwable maps to NotAdded, whatever its type.
        val failure = AddNoteErrorResponse.NotAdded(error)

        return Single.just(Failure(failure))
    }

}
