/*
 * Turns any Throwable from the form info load into a Single that succeeds with a Failure holding
 * ErrorResponse.Unexpected. The view model then shows an Error state, and onRetry can reload from
 * there.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo

internal object UnexpectedEventFormInfoErrorMapper :
    Function<Throwable, Single<Result<EventFormInfo, ErrorResponse>>> {
    override fun apply(error: Throwable): Single<Result<EventFormInfo, ErrorResponse>> =
        Single.just(Failure(ErrorResponse.Unexpected(error)))
}
