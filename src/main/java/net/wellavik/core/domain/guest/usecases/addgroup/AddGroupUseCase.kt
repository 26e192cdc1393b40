/*
 * Contract for fetching a group by name, converted to a type the caller chooses, with errors
 * returned inside Result.
 */
package net.wellavik.core.domain.guest.usecases.addgroup

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface AddGroupUseCase {
    fun <T : Any> fetchGroup(name: String, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
