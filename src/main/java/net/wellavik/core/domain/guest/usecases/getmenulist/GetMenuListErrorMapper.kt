/*
 * Turns any exception from the menu-item stream into a successful Single that carries a Failure
 * with an Unexpected error. Downstream code therefore sees problems only as Result values, not as
 * stream errors.
 */
package net.wellavik.core.domain.guest.usecases.getmenulist

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object GetMenuListErrorMapper :
    Function<Throwable, SingleSource<out Result<List<MenuItemEntity>, CustomError>>> {

    /**
     * The original throwable is kept as the cause, and the returned Single.just cannot itself
     * error.
     */
    override fun apply(exception: Throwable): SingleSource<out Result<List<MenuItemEntity>, CustomError>> {
        val error = Unexpected(cause = exception)
        return Single.just(Failure(error))
    }

}
