/*
 * Turns any Throwable from the tracking info request into a Single that succeeds with a Failure
 * holding ErrorResponse.Unexpected. The stream completes without a terminal error, and no tracking
 * is sent on that path.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormTrackingInfo

internal object UnexpectedTrackingInfoErrorMapper :
    Function<Throwable, Single<Result<EventFormTrackingInfo, ErrorResponse>>> {
    override fun apply(error: Throwable): Single<Result<EventFormTrackingInfo, ErrorResponse>> =
        Single.just(Failure(ErrorResponse.Unexpected(error)))
}
