/*
 * Turns any Throwable from the city group stream into a Failure holding Unexpected. Paired with
 * onErrorReturn in CitiesUseCaseImpl, this lets the Single emit a Result instead of terminating
 * with an error.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object CitiesErrorMapper :
        Function<Throwable, Result<ProviderEntity.CityGroup, CustomError>> {

    override fun apply(exception: Throwable): Result<ProviderEntity.CityGroup, CustomError> {

        return Failure(Unexpected(cause = exception))

    }

}
