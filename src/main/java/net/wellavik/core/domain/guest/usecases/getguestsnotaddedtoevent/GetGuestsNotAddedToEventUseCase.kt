/*
 * Contract for loading the guests not yet added to an event, identified by eventId, converted to a
 * caller-chosen type.
 */
package net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetGuestsNotAddedToEventUseCase {
    fun <T : Any> execute(
        eventId: Int,
        type: KClass<T>,
    ): Single<Result<T, ErrorResponse>>
}
