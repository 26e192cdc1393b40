/*
 * Declares a Retrofit GET that delivers the share-real-wedding card data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.ShareRealWeddingData

import retrofit2.http.GET

interface ShareRealWeddingService {

    @GET("tools/main/share/realwedding")
    fun getShareRealWedding(): Single<ShareRealWeddingData>
}
