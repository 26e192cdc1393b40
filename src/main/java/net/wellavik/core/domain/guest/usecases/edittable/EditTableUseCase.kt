/*
 * Declares the edit-table contract: one call that edits a table of an event and emits a single
 * Result typed to the class passed in.
 */
package net.wellavik.core.domain.guest.usecases.edittable

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface EditTableUseCase {
    fun <T : Any> editTable(
        eventId: Int,
        tableId: Int,
        name: String,
        type: String,
        capacity: Int,
        position: Int?,
        typeClass: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
