/*
 * Declares the Retrofit endpoints for reading the deals envelope and opting into deals;
 * DealsRemoteDataSourceImpl builds an implementation through HttpClient for each request.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote

import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity
import net.wellavik.libraries.base.classes.PojoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DealsApi {

    @GET("tools/main/deals")
    fun getDeals(): Single<Response<PojoResponse<RemoteDealsResponseEntity>>>

    /**
     * Retrofit sends each id as its own repeated dealIds[] query parameter, and callers that omit
     * platform send 2.
     */
    @POST("tools/main/deals/optIn")
    fun optInDeals(
        @Query(value = "dealIds[]") dealIds: List<Int>,
        @Query(value = "platform") platform: Int = 2,
    ): Single<Response<Any>>
}
