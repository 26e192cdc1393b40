/*
 * Declares Retrofit GETs for keep-searching vendors, either unfiltered or narrowed by thumb and
 * category ids.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.SearchedVendorData

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchedVendorService {
    @GET("tools/main/keepSearching")
    fun getSearchedVendors(): Single<SearchedVendorData>

    /**
     * Both ids go as strings in the thumbId and categId query pairs, and the reply has the same
     * type as the unfiltered call.
     */
    @GET("tools/main/keepSearching/filtered")
    fun getFilteredSearchedVendors(@Query("thumbId") thumbId: String, @Query("categId") categId: String): Single<SearchedVendorData>
}

/** The service under the name the home-screen module uses. */
typealias KeepSearchingService = SearchedVendorService
