/*
 * Declares Retrofit calls to read deals, opt in to some of them, and log a deal impression.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.DealsData
import net.wellavik.data.network.response.DefaultResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DealsService {
    @GET("tools/main/deals")
    fun getDeals(): Single<DealsData>

    /**
     * Each id becomes its own dealIds[] query pair, so [4, 9] sends dealIds[]=4&dealIds[]=9, with
     * platform 2 unless passed.
     */
    @POST("tools/main/deals/optIn")
    fun optInDeal(@Query("dealIds[]") dealIds: List<Int>, @Query("platform") platform: Int = 2): Single<DefaultResponse>

    /**
     * The deal id fills the path, and platform defaults to 2.
     */
    @PUT("tools/main/deals/{dealId}/print")
    fun logDealImpression(@Path("dealId") dealId: Int, @Query("platform") platform: Int = 2): Single<DefaultResponse>
}
