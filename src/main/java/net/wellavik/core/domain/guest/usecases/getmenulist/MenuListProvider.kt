/*
 * Contract for fetching an event's menu as a list of a caller-chosen type, delivered as a Single
 * Result with ErrorResponse failures.
 */
package net.wellavik.core.domain.guest.usecases.getmenulist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface MenuListProvider {

    fun <T : Any> getMenuList(eventId: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
