package net.wellavik.data.network.service.vendors

import io.reactivex.Single

import net.wellavik.data.network.models.vendors.FiltersExtendedData

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Extended directory filters built from the selections already made.
 */
interface ExtendedFiltersService {

    /**
     * Each iterable is repeated as key[]=value per element and sends nothing if empty or null; options
     * adds extra plain parameters.
     */
    @GET("directory/filters/extended")
    fun getExtendedFilters(
            @Query("faqs[]") faqs: Iterable<String>?,
            @Query("dates[]") dates: Iterable<String>?,
            @Query("popularPriceRange[]") prices: Iterable<String>?,
            @Query("capacityRange[]") capacityRange: Iterable<String>?,
            @Query("attributes[]") attributes: Iterable<String>?,
            @QueryMap options: Map<String, String>
    ): Single<FiltersExtendedData>
}

/** The service under the name the home-screen module uses. */
typealias FilterExtendedService = ExtendedFiltersService
