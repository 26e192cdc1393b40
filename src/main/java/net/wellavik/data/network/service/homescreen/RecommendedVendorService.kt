/*
 * Declares Retrofit GETs for recommended vendors, either unfiltered or narrowed by thumb and
 * category ids.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.RecommendedVendorData

import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendedVendorService {
    @GET("tools/main/recommendations")
    fun getRecommendations(): Single<RecommendedVendorData>

    /**
     * Both ids go as strings in the thumbId and categId query pairs, and the reply has the same
     * type as the unfiltered call.
     */
    @GET("tools/main/recommendations/filtered")
    fun getFilteredRecommendations(@Query("thumbId") thumbId: String, @Query("categId") categId: String): Single<RecommendedVendorData>
}

/** The service under the name the home-screen module uses. */
typealias RecommendedService = RecommendedVendorService
