/*
 * Turns any Throwable from the delete stream into a Single that succeeds with a Failure holding
 * ErrorResponse.Unexpected. The view model's map step then handles it like any other Failure.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result

internal object UnexpectedDeleteErrorMapper :
    Function<Throwable, Single<Result<Boolean, ErrorResponse>>> {
    override fun apply(error: Throwable): Single<Result<Boolean, ErrorResponse>> =
        Single.just(Failure(ErrorResponse.Unexpected(error)))
}
