/*
 * Turns any Throwable from the category group stream into a Failure holding Unexpected. It is used
 * with onErrorReturn in CategoriesUseCaseImpl, so an error signal becomes an ordinary Result value
 * instead of ending the Single with an error.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object CategoriesErrorMapper :
        Function<Throwable, Result<ProviderEntity.VendorCategoryGroup, CustomError>> {

    override fun apply(exception: Throwable): Result<ProviderEntity.VendorCategoryGroup, CustomError> {

        return Failure(Unexpected(cause = exception))

    }

}
