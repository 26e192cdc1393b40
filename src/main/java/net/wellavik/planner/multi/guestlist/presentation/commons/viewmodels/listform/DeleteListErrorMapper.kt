/*
 * Replaces any error thrown while deleting a list with a Single that emits a Failure wrapping it
 * as Unexpected. This keeps the Boolean result stream from terminating with an error.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result

object DeleteListErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
    override fun apply(exception: Throwable): SingleSource<out Result<Boolean, ErrorResponse>> = Single.just(Failure(ErrorResponse.Unexpected(exception)))
}
