/*
 * Converts any throwable from the guests not added stream into one emitted Failure(Unexpected)
 * wrapping it, letting the use case's map step handle it like other failures. It is typed to
 * EventGuestsNotAddedEntity to match that stream.
 */
package net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<EventGuestsNotAddedEntity, CustomError>>> {
    override fun apply(error: Throwable): SingleSource<out Result<EventGuestsNotAddedEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
