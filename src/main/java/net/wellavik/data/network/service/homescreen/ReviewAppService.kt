/*
 * Declares a Retrofit GET that delivers the review card data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.ReviewAppData

import retrofit2.http.GET

interface ReviewAppService {

    @GET("tools/main/reviewcard")
    fun getReviewCard(): Single<ReviewAppData>
}
