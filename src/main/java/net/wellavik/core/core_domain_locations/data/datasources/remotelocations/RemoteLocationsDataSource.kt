/*
 * Declares the data-source contract for locations: the country list and city search results, each
 * delivered as a plain list on Success or as a CustomError Failure inside a Single.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations

import io.reactivex.Single
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCityEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCountryEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

internal interface RemoteLocationsDataSource {
    fun getCountries(): Single<Result<List<RemoteCountryEntity>, CustomError>>
    fun searchCities(searchText: String, countryId: String): Single<Result<List<RemoteCityEntity>, CustomError>>
}
