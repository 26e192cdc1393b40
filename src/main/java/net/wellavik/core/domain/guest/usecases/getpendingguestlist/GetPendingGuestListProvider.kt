/*
 * Contract for loading the pending-guest entity converted to a caller-chosen type, returned as a
 * Single Result.
 */
package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetPendingGuestListProvider {

    fun <T : Any> getPendingGuestList(
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
