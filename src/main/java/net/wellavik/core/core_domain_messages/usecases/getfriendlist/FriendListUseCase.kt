/*
 * Returns the friend list, each friend converted to a caller-chosen type, failures carried as
 * ErrorResponse.
 */
package net.wellavik.core.core_domain_messages.usecases.getfriendlist

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface FriendListUseCase {
    fun <T : Any> getFriendList(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
