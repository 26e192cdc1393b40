package net.wellavik.core.core_domain_locations.usecases.searchcitylist

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

/**
 * The search text and country id go to the repository unchanged. Each resulting city is converted
 * to the requested type.
 */
interface SearchCityListUseCase {
    /**
     * Searches for a list of cities that match a given search text and country IDs.
     *
     * @param searchText The text to search for
     * @param countryId The country code associated with the search text
     * @param type
     * @return Single<Result<List<T>, ErrorResponse>>
     */
    fun <T : Any> searchCities(
        searchText: String,
        countryId: String,
        type: KClass<T>
    ): Single<Result<List<T>, ErrorResponse>>
}
