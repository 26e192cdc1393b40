/*
 * Resumes a failed table response stream with a single Failure(Unexpected) wrapping the thrown
 * exception, so the use case receives a Result instead of an error signal. The TableResponseEntity
 * type parameter has to match the repository's stream for onErrorResumeNext to accept it.
 */
package net.wellavik.core.domain.guest.usecases.geteventtable

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<TableResponseEntity, CustomError>>> {
    override fun apply(exception: Throwable): SingleSource<out Result<TableResponseEntity, CustomError>> {
        val error = Unexpected(cause = exception)
        val failure = Failure(error)
        return Single.just(failure)
    }
}
