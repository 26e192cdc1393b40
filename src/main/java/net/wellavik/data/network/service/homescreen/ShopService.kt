/*
 * Declares a Retrofit GET that delivers the shop card data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.ShopData

import retrofit2.http.GET

interface ShopService {

    @GET("tools/main/shop")
    fun getShop(): Single<ShopData>
}
