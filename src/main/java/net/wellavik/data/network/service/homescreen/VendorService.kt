/*
 * Declares Retrofit calls to list the user's vendors, search vendors within a category, and add
 * one.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single

import net.wellavik.data.network.models.homescreen.VendorData
import net.wellavik.data.network.models.homescreen.VendorSearchAddData
import net.wellavik.data.network.models.homescreen.VendorSearchData

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VendorService {

    @GET("tools/main/vendors")
    fun getVendors(): Single<VendorData>

    /**
     * The term and category id travel as the search and idCateg query values.
     */
    @GET("tools/main/vendors/search")
    fun searchVendors(@Query("search") term: String, @Query("idCateg") idCateg: String): Single<VendorSearchData>

    /**
     * Every argument is sent as a query parameter of the POST, and the request has no body.
     */
    @POST("tools/main/vendors/add")
    fun addVendor(@Query("vendorId") id: String, @Query("idCateg") idCateg: String, @Query("reserved") reserved: String): Single<VendorSearchAddData>

}
