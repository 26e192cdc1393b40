/*
 * Contract for fetching the lists belonging to an id, each converted to the caller-chosen type T.
 */
package net.wellavik.core.domain.guest.usecases.getlistoflists

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetListOfListsUseCase {
    fun <T : Any> getLists(id: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
