/*
 * Turns any error thrown while adding a list into a Single that emits a Failure wrapping it as
 * Unexpected. The add stream then ends with a normal result instead of an error signal.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList

object AddListErrorMapper : Function<Throwable, SingleSource<out Result<GuestList, ErrorResponse>>> {
    override fun apply(exception: Throwable): SingleSource<out Result<GuestList, ErrorResponse>> = Single.just(Failure(ErrorResponse.Unexpected(exception)))
}
