/*
 * Contract for loading the new-guest form as a caller-chosen type; the use case passes a null
 * userId unchanged to the repository.
 */
package net.wellavik.core.domain.guest.usecases.getnewguestforminfo

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetNewGuestFormInfoProvider {

    fun <T : Any> getNewGuestFormInfo(
        userId: Int?,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
