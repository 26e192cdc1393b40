package net.wellavik.core.core_domain_locations.usecases.getcountrylist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

/**
 * The caller chooses the output type through type, and each repository entity is converted to it.
 */
interface CountryListUseCase {
    /**
     * Gets a list of countries
     *
     * @param type
     * @return Single<Result<List<T>, ErrorResponse>>
     */
    fun <T : Any> getCountries(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
