/*
 * Turns any error signalled by the delete-table repository call into a successful Single emitting
 * Failure(Unexpected) with the throwable as cause, so the use case gets a Result instead.
 */
package net.wellavik.core.domain.guest.usecases.deletetable

import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object DeleteTableErrorMapper : io.reactivex.functions.Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }

}
