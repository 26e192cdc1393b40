/*
 * Replaces any error of a Single carrying a String result with a Single that emits an Unexpected
 * Failure, for use with onErrorResumeNext.
 */
package net.wellavik.launcher.presentation.customviews.login

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result

internal object FacebookTokenErrorMapper :
    Function<Throwable, SingleSource<out Result<String, ErrorResponse>>> {
    /**
     * Because the error now arrives as a value, a subscriber that passes only a success handler
     * receives it in its Failure branch.
     */
    override fun apply(throwable: Throwable): SingleSource<out Result<String, ErrorResponse>> =
        Single.just(
            Failure(
                error = ErrorResponse.Unexpected(
                    cause = throwable
                )
            )
        )
}
