/*
 * Declares a Retrofit GET that delivers the dresses card data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.DressesData

import retrofit2.http.GET

interface DressesService {

    @GET("tools/main/dresses")
    fun getDresses(): Single<DressesData>
}
