/*
 * Contract for editing a menu item of an event by title and returning it converted to the caller's
 * type T, or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.editmenuitemtoevent

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface MenuItemUseCase {

    fun <T : Any> editMenuItem(
        eventId: Int,
        menuItemId: Int,
        title: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

}
