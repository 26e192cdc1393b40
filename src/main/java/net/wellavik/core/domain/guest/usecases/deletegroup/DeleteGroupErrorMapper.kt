/*
 * Recovery function for onErrorResumeNext that turns any error signal into a Single emitting
 * Failure(Unexpected(cause)), so the caller gets a Result value instead of a stream error.
 */
package net.wellavik.core.domain.guest.usecases.deletegroup

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object DeleteGroupErrorMapper :
        io.reactivex.functions.Function<Throwable, SingleSource<out Result<Boolean, CustomError>>>{
    override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }

}
