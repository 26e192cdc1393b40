/*
 * Declares an add-list call that yields a Result holding either a value of the caller's chosen
 * class or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addlist

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddListUseCase {
    fun <T : Any> addList(id: Int, name: String, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
