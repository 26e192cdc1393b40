/*
 * Used with onErrorResumeNext in the guest search stream, it swaps any error signal for a Single
 * that succeeds with Failure(Unexpected) wrapping the original throwable. Downstream code can then
 * handle every search failure as a Result value.
 */
package net.wellavik.core.domain.guest.usecases.searchguest

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object SearchFailureMapper : Function<Throwable, SingleSource<out Result<List<GuestEntity>, CustomError>>> {

    override fun apply(error: Throwable): SingleSource<out Result<List<GuestEntity>, CustomError>> {
        return Single.just(
            Failure(
                error = Unexpected(cause = error)
            )
        )
    }
}
