/*
 * Contract for fetching invitation info as a caller-chosen type T, emitted once as Success or
 * Failure.
 */
package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetInvitationInfoUseCase {
    fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
