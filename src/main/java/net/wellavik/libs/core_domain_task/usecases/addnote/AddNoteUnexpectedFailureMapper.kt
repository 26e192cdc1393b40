package net.wellavik.libs.core_domain_task.usecases.addnote

import io.reactivex.functions.Function
import io.reactivex.t
import io.reactivex.x

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

/**
 * Wraps any stream Throwable as Failure(Unexpected) so addNote never ends with onError.
 */
internal object AddNoteUnexpectedFailureMapper : Function<Throwable, x<out Result<Boolean, CustomError>>> {
    override fun apply(error: Throwable): x<out Result<Boolean, CustomError>> = t.k(
        Failure(Unexpected(cause = error))
    )
}
