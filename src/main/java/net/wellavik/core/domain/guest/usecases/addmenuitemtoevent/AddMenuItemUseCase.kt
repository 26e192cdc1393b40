/*
 * Declares an add-menu-item call that takes an id and a title and yields a Result of the caller's
 * chosen class or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addmenuitemtoevent

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddMenuItemUseCase {
    fun <T : Any> addMenuItem(id: Int, title: String, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
