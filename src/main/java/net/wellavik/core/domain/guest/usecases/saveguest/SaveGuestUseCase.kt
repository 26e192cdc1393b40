/*
 * Contract for saving a guest: one overload creates, the other takes an event id and updates, and
 * each converts the stored guest to the caller-chosen type T.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface SaveGuestUseCase {
    operator fun <T : Any> invoke(
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

    operator fun <T : Any> invoke(
        eventId: Int,
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
