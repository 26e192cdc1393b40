/*
 * Turns any Throwable from the favourites stream into a Failure holding Unexpected. It is used
 * with onErrorReturn in FavouritesUseCaseImpl, so the Single emits a Result instead of terminating
 * with an error.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object FavouritesErrorMapper :
        Function<Throwable, Result<ProviderEntity.FavouriteGroup, CustomError>> {

    override fun apply(exception: Throwable): Result<ProviderEntity.FavouriteGroup, CustomError> {

        return Failure(Unexpected(cause = exception))

    }

}
