/*
 * Declares a Retrofit GET that delivers the registry card data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.RegistryData

import retrofit2.http.GET

interface RegistryService {
    @GET("tools/main/registry")
    fun getRegistry(): Single<RegistryData>
}
