/*
 * Contract for loading guests, either the full set or those for one id, each converted to the
 * caller-chosen type T.
 */
package net.wellavik.core.domain.guest.usecases.getlistofguests

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetListOfGuestsUseCase {
    fun <T : Any> getGuests(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
    fun <T : Any> getGuestsById(id: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
