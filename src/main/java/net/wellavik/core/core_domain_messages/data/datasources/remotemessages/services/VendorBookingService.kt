/*
 * Declares one Retrofit PATCH that sets a vendor's booked state, sending booked as an Int query
 * value and returning only the bare Response.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services

import io.reactivex.Single
import retrofit2.http.PATCH
import retrofit2.Response
import retrofit2.http.Path
import retrofit2.http.Query

interface VendorBookingService {

    @PATCH("vendormanager/vendors/{id}")
    fun markVendorBooked(@Path("id") vendorId: Int,
                         @Query("booked") booked: Int): Single<Response<Void>>

}
