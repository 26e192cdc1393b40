/*
 * Contract for fetching an event's tables, each converted to a caller-chosen type, with failures
 * inside the Result.
 */
package net.wellavik.core.domain.guest.usecases.gettablelist

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface TableListSource {
    fun <T : Any> getTableList(eventId: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
