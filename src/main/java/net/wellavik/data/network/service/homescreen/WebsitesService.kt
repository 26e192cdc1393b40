package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.WebsitesData

import retrofit2.http.GET

/**
 * Retrofit endpoint for the websites card; emits one value or an error.
 */
interface WebsitesService {

    @GET("tools/main/website")
    fun getWebsites(): Single<WebsitesData>
}

/** The service under the name the home-screen module uses. */
typealias WebsiteService = WebsitesService
