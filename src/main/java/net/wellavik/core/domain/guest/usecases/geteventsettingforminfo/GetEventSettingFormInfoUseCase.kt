/*
 * Loads an event's setting form by id, converted to a caller-chosen type, wrapped in a Result.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingforminfo

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetEventSettingFormInfoUseCase {
    fun <T : Any> execute(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
