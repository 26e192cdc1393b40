/*
 * Declares the Retrofit endpoints for locations: one fetches all countries and one searches cities
 * by text within a country. Each reply is wrapped in a Response so that callers can read status
 * codes and error bodies.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations

import io.reactivex.Single
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCityEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCountryEntity
import net.wellavik.libraries.base.classes.PojoResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface LocationsService {

    @GET("countries/all")
    fun getCountries(): Single<Response<PojoResult<List<RemoteCountryEntity>>>>

    @GET("cities/search")
    fun searchCities(
        @Query("searchText") searchText: String,
        @Query("idPais") countryId: String
    ): Single<Response<PojoResult<List<RemoteCityEntity>>>>
}
