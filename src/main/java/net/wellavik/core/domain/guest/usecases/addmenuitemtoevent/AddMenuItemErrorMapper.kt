/*
 * Turns an error raised by the add-menu-item repository stream into a successful Single that holds
 * a Failure. The use case's map step then handles thrown errors and repository failures through
 * the same Result path.
 */
package net.wellavik.core.domain.guest.usecases.addmenuitemtoevent

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

class AddMenuItemErrorMapper : Function<Throwable,
        SingleSource<out Result<MenuItemEntity, CustomError>>> {
    override fun apply(t: Throwable): SingleSource<out Result<MenuItemEntity, CustomError>> {
        // The throwable becomes the cause of Unexpected, and the Single emits that Failure
        // immediately.
        return Single.just(Failure(Unexpected(cause = t)))
    }

    companion object {
        val instance = AddMenuItemErrorMapper()
    }
}
