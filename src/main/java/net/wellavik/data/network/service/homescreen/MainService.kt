/*
 * Declares the main home-data GET, where each entry of the caller's map becomes one query
 * parameter.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.MainData

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MainService {
    @GET("tools/main")
    fun getMain(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<MainData>
}
