/*
 * Converts any throwable from the add-guests stream into one emitted Failure(Unexpected), so
 * subscribers receive a Result instead of an error signal.
 */
package net.wellavik.core.domain.guest.usecases.addgueststoevent

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

class AddGuestsToEventErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    companion object {
        /**
         * Holds no state, and this shared instance is the one passed to onErrorResumeNext.
         */
        val instance = AddGuestsToEventErrorMapper()
    }

    override fun apply(t: Throwable): SingleSource<out Result<Boolean, CustomError>> {
        return Single.just(Failure(Unexpected(cause = t)))
    }
}
