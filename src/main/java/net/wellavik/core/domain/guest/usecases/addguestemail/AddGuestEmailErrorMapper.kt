/*
 * Replaces any throwable in a Boolean result stream with a single Failure wrapping Unexpected,
 * which turns error signals into ordinary Result emissions.
 */
package net.wellavik.core.domain.guest.usecases.addguestemail

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

class AddGuestEmailErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    companion object {
        /**
         * Keeps no state, so one shared instance serves every caller.
         */
        val instance = AddGuestEmailErrorMapper()
    }

    override fun apply(t: Throwable): SingleSource<out Result<Boolean, CustomError>> {
        return Single.just(Failure(Unexpected(cause = t)))
    }
}
