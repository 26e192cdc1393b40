/*
 * Contract for loading one table, selected by tableId and an optional id, converted to a
 * caller-chosen type.
 */
package net.wellavik.core.domain.guest.usecases.geteventtable

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface EventTableUseCase {

    fun <T : Any> execute(id: Int?, tableId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>

}
