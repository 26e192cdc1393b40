/*
 * Contract for editing an event's list with the given name and returning the result converted to
 * the caller's type T, or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.editlist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface EditListUseCase {

    fun <T : Any> editList(
        eventId: Int,
        listId: Int,
        name: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

}
