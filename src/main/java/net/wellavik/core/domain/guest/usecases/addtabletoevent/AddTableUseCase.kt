/*
 * Declares adding a table to an event. It takes a name, a table type string, a seat count and an
 * optional seat maximum, and yields a Result of the class named by typeClass.
 */
package net.wellavik.core.domain.guest.usecases.addtabletoevent

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddTableUseCase {
    fun <T : Any> addTable(eventId: Int, name: String, type: String,
                           seats: Int, maxSeats: Int?, typeClass: KClass<T>): Single<Result<T, ErrorResponse>>
}
