/*
 * Declares a Retrofit GET for guest-app data, sending the caller's integer as the
 * isGuestAppInstalled query value.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.GuestsData

import retrofit2.http.GET
import retrofit2.http.Query

interface GuestsService {

    @GET("tools/main/guestApp")
    fun getGuestApp(@Query("isGuestAppInstalled") isGuestAppInstalled: Int): Single<GuestsData>
}
