/*
 * Declares a Retrofit GET that delivers the contest card data as an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.ContestData

import retrofit2.http.GET

interface ContestService {

    @GET("tools/main/contest")
    fun getContest(): Single<ContestData>
}
