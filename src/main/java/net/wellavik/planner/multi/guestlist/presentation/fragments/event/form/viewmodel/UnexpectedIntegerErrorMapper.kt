/*
 * Turns any Throwable from the create stream into a Single that succeeds with a Failure holding
 * ErrorResponse.Unexpected. Subscribers then receive a Result instead of an onError.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result

internal object UnexpectedIntegerErrorMapper :
    Function<Throwable, Single<Result<Int, ErrorResponse>>> {
    override fun apply(error: Throwable): Single<Result<Int, ErrorResponse>> =
        Single.just(Failure(ErrorResponse.Unexpected(error)))
}
