/*
 * Converts any exception raised while loading the new-guest form into a successful Single that
 * holds a Failure wrapping Unexpected. Errors therefore reach the use case's map step as Result
 * values.
 */
package net.wellavik.core.domain.guest.usecases.getnewguestforminfo

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object GetNewGuestFormInfoErrorMapper : Function<Throwable, SingleSource<out Result<NewGuestFormEntity, CustomError>>> {
    /**
     * The throwable is kept as the Unexpected's cause, so the original failure stays available to
     * later mapping.
     */
    override fun apply(error: Throwable): SingleSource<out Result<NewGuestFormEntity, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }
}
