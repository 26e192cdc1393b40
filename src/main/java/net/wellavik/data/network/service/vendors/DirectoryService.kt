/*
 * Declares Retrofit GETs to search the vendor directory and to look up filter cities matching a
 * text.
 */
package net.wellavik.data.network.service.vendors

import io.reactivex.Single

import net.wellavik.data.network.models.vendors.FiltersCitiesData
import net.wellavik.data.network.response.vendors.VendorsByNameResponse

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DirectoryService {

    /**
     * Each map entry becomes one query parameter, so the caller decides which search filters are
     * sent.
     */
    @GET("directory/search")
    fun searchDirectory(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): Single<VendorsByNameResponse>

    @GET("directory/filters/cities")
    fun getFiltersCities(@Query("searchText") searchText: String): Single<FiltersCitiesData>
}
