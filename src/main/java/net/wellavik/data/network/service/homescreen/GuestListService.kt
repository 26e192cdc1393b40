/*
 * Declares a Retrofit GET that delivers the guest list card data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.GuestListData

import retrofit2.http.GET

interface GuestListService {

    @GET("tools/main/guestList")
    fun getGuestList(): Single<GuestListData>
}
