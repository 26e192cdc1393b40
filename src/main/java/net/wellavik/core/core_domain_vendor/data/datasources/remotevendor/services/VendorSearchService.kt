/*
 * Retrofit contract for searching vendors within a category and for adding one. Each call returns
 * a Single of a raw Response, so HTTP errors arrive as values rather than as Single errors.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import net.wellavik.libraries.base.classes.PojoResults
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VendorSearchService {

    /**
     * search and idCateg are optional, and a null one is omitted from the URL.
     */
    @GET("tools/main/vendors/search")
    fun searchVendors(
        @Query("search") search: String?,
        @Query("idCateg") idCateg: String?
    ): Single<Response<PojoResults<RemoteSearchVendorResponseEntity>>>

    /**
     * This POST carries its three inputs as query parameters, with no request body. Its response
     * is RemoteSearchVendorAddedEntity, without the PojoResults wrapper that searchVendors uses.
     */
    @POST("tools/main/vendors/add")
    fun addVendor(
        @Query("vendorId") vendorId: String?,
        @Query("idCateg") idCateg: String?,
        @Query("reserved") reserved: String?
    ): Single<Response<RemoteSearchVendorAddedEntity>>
}
