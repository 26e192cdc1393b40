/*
 * Replaces any error from the request-form repository stream with a Single that succeeds with
 * Failure(Unexpected). GetRsvpRequestFormUseCase can then continue with a Result rather than an
 * error.
 */
package net.wellavik.core.domain.guest.usecases.getrsvprequestform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.RequestFormEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object RsvpRequestFormErrorMapper : Function<Throwable, SingleSource<out Result<RequestFormEntity, CustomError>>> {

    override fun apply(exception: Throwable)
            : SingleSource<out Result<RequestFormEntity, CustomError>> {
        // Every throwable is wrapped the same way, with the original kept as cause.
        return Single.just(Failure(Unexpected(cause = exception)))
    }
}
