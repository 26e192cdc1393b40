package net.wellavik.core.core_domain_locations.domain.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_locations.domain.entities.CityEntity
import net.wellavik.core.core_domain_locations.domain.entities.CountryEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * Failures come back as a Failure value inside the Result, so callers must check the Result as
 * well as handling an error on the Single.
 */
interface LocationRepository {
    /**
     * Gets a list of countries
     *
     * @Return
     * CountryEntity
     */

    fun getCountryList(): Single<Result<List<CountryEntity>, CustomError>>

    /**
     * Gets a list of Cities given the search string and country
     *
     * @param searchText
     * @param countryId
     * @Return
     * CityEntity
     */
    fun searchCities(searchText: String, countryId: String): Single<Result<List<CityEntity>, CustomError>>
}
