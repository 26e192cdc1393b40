/*
 * Declares a Retrofit GET that delivers the reviews data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.ReviewData

import retrofit2.http.GET

interface ReviewService {

    @GET("tools/main/review")
    fun getReviews(): Single<ReviewData>
}
