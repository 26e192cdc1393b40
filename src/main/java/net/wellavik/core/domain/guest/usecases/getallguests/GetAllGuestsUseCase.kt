/*
 * Declares guest-list retrieval as a single Result typed to the class passed as type.
 */
package net.wellavik.core.domain.guest.usecases.getallguests

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetAllGuestsUseCase {
    fun <T : Any> getAllGuests(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
