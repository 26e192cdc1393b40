/*
 * Declares guest search: given a term and a target class, it emits either the matching guests
 * converted to that class or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.searchguest

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GuestSearchUseCase {
    fun <T : Any> searchGuests(term: String, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
