/*
 * Declares a Retrofit GET that delivers the tools statistics data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.ToolsStatsData

import retrofit2.http.GET

interface ToolsStatsService {

    @GET("tools/main/stats")
    fun getStats(): Single<ToolsStatsData>
}
