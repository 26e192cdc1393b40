/*
 * Error type reported when the favourites lookup fails with NotFound or BadRequest, keeping that
 * error as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class FavouritesError : ErrorResponse() {

    class FavouritesCausedError(override val cause: Throwable) : FavouritesError()

}
