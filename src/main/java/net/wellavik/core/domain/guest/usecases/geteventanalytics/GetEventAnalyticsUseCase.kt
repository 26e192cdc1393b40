/*
 * Loads analytics for one event by id, converted to a caller-chosen type, wrapped in a Result.
 */
package net.wellavik.core.domain.guest.usecases.geteventanalytics

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetEventAnalyticsUseCase {
    fun <T : Any> execute(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
