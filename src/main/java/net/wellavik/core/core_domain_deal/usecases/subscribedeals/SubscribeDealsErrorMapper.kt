/*
 * Error fallback for the subscription stream: used with onErrorResumeNext, so a thrown error is
 * emitted as a Failure result instead of terminating the Single.
 */
package net.wellavik.core.core_domain_deal.usecases.subscribedeals

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

// Turns any stream error into an Unexpected failure result.
object SubscribeDealsErrorMapper : Function<Throwable, SingleSource<out Result<Any, CustomError>>> {
    /**
     * Keeps the Throwable as the Unexpected cause.
     */
    override fun apply(error: Throwable): SingleSource<out Result<Any, CustomError>> =
        Single.just(Failure(error = Unexpected(cause = error)))

}
