/*
 * Turns any error signalled by the edit-event-setting repository call into a Single emitting
 * Failure(Unexpected) with the throwable as cause, so callers receive a Result, not an error.
 */
package net.wellavik.core.domain.guest.usecases.editeventsetting

import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object EditEventSettingErrorMapper : io.reactivex.functions.Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }

}
