/*
 * Adapts the remote locations data source to the domain repository. Each call forwards to the data
 * source and maps its Single result. A Failure passes through unchanged. A Success has each remote
 * item converted through EntityConverter into a domain entity. Items whose conversion throws are
 * dropped, so a successful list may be shorter than the remote one, or empty.
 */
package net.wellavik.core.core_domain_locations.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.RemoteLocationsDataSource
import net.wellavik.core.core_domain_locations.domain.entities.CityEntity
import net.wellavik.core.core_domain_locations.domain.entities.CountryEntity
import net.wellavik.core.core_domain_locations.domain.repositories.LocationRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

internal class LocationRepositoryImpl(
    private val remoteDS: RemoteLocationsDataSource
) : LocationRepository, EntityConverter {

    override fun getCountryList(): Single<Result<List<CountryEntity>, CustomError>> {
        return remoteDS.getCountries()
            .map { countries ->
                when (countries) {
                    is Failure -> countries
                    is Success -> {
                        val countryList = mutableListOf<CountryEntity>()
                        countries.value.forEach {
                            try {
                                // Any exception thrown while converting or adding removes only
                                // this item; the loop continues with the rest.
                                countryList.add(it.convert(CountryEntity::class))
                            } catch (e: Exception) {
                                // entries that cannot be converted are skipped
                            }
                        }
                        // toList gives callers a read-only copy rather than the mutable builder
                        // list.
                        Success(countryList.toList())
                    }
                }
            }
    }

    override fun searchCities(
        searchText: String,
        countryId: String
    ): Single<Result<List<CityEntity>, CustomError>> {
        // searchText and countryId go to the data source unchanged. The cities get the same
        // pass-through on Failure and skip-on-throw conversion as the country list.
        return remoteDS.searchCities(searchText, countryId)
            .map { cities ->
                when (cities) {
                    is Failure -> cities
                    is Success -> {
                        val cityList = mutableListOf<CityEntity>()
                        cities.value.forEach {
                            try {
                                cityList.add(it.convert(CityEntity::class))
                            } catch (e: Exception) {
                                // entries that cannot be converted are skipped
                            }
                        }
                        Success(cityList.toList())
                    }
                }
            }
    }
}
