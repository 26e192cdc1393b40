/*
 * Converts an error signal from TaskRepository.addNote into an emitted Failure(Unexpected) holding
 * the Throwable, so onErrorResumeNext keeps the Single from ending with an error.
 */
package net.wellavik.libs.core_domain_task.usecases.addnote

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object AddNoteUnexpectedFailureMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> = Single.just(
        Failure(Unexpected(cause = error))
    )
}
