/*
 * Turns any error signalled by the events JSON stream into a successful emission of
 * Failure(Unexpected) holding the throwable, so downstream code handles it as a Result. Its
 * JsonElement type matches the stream it resumes.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import com.google.gson.JsonElement
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<JsonElement, CustomError>>> {

    override fun apply(error: Throwable): SingleSource<out Result<JsonElement, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
