/*
 * Retrofit contract for the vendor directory: searches, messages, categories, favourites, filter
 * groups, city lookup and suggestions. Every call returns a Single of a raw Response around
 * RemotePojoTrackingResponse. A non-2xx status therefore arrives as a normal emission, and only
 * network or conversion failures error the Single. Three methods hit directory/search with
 * different query shapes and payload types.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteFilterGroupEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemotePojoTrackingResponse
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteProviderEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorMetadataEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

// Retrofit reads the Map and Iterable parameters only without Kotlin's declaration-site wildcards.
@JvmSuppressWildcards
interface DirectoryService {
    @GET("directory/search")
    fun searchProviders(
            @Query("id_sector") sectorId: String?,
            @Query("txtStrSearch") search: String?
    ): Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.Vendor>>>>

    /**
     * The page is sent under the NumPage key, and a null page or prefGeoIpId omits that parameter.
     */
    @GET("directory/search_url")
    fun searchByUrl(
            @Query("url") url: String?,
            @Query("NumPage") page: Int?,
            @Query("prefGeoIpId") prefGeoIpId: String?
    ): Single<Response<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>>>

    /**
     * These parameterless GETs differ only in body type: a message group, a category list and a
     * favourite group.
     */
    @GET("directory/messages")
    fun getMessages(): Single<Response<RemotePojoTrackingResponse<RemoteProviderEntity.MessageGroup>>>

    @GET("directory/categories")
    fun getCategories(): Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.VendorCategory>>>>

    @GET("directory/favourites")
    fun getFavourites(): Single<Response<RemotePojoTrackingResponse<RemoteProviderEntity.FavouriteGroup>>>

    /**
     * Each map entry becomes one query parameter, with its key and value turned into strings.
     */
    @GET("directory/search")
    fun searchWithParams(
            @QueryMap params: Map<String, Any?>?
    ): Single<Response<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>>>

    /**
     * Each Iterable element repeats its key. For example, faqs = [3, 7] sends the faqs[] key
     * twice, once with 3 and once with 7. The remaining parameters come from params.
     */
    @GET("directory/search")
    fun searchWithFilters(
            @Query("faqs[]") faqs: Iterable<Any?>?,
            @Query("dates[]") dates: Iterable<Any?>?,
            @Query("popularPriceRange[]") popularPrice: Iterable<Any?>?,
            @Query("capacityRange[]") capacity: Iterable<Any?>?,
            @Query("attributes[]") attributes: Iterable<Any?>?,
            @QueryMap params: Map<String, Any?>?
    ): Single<Response<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>>>

    /**
     * isBroadSearch is a non-null Int, so it is always sent. The sector, group and location ids
     * are dropped when null.
     */
    @GET("directory/filters")
    fun getFilters(
            @Query("sectorId") sectorId: String?,
            @Query("groupId") groupId: String?,
            @Query("id_poblacion") cityId: String?,
            @Query("id_region") regionId: String?,
            @Query("id_provincia") provinciId: String?,
            @Query("geoZoneId") geoZoneId: String?,
            @Query("isBroadSearch") isBroadSearch: Int
    ): Single<Response<RemotePojoTrackingResponse<List<RemoteFilterGroupEntity>>>>

    @GET("directory/filters/cities")
    fun getCities(
            @Query("countryId") countryId: Int?,
            @Query("searchText") searchText: String?,
            @Query("idUser") userId: String?
    ): Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.City>>>>

    /**
     * A null query sends the request without that parameter.
     */
    @GET("directory/suggest")
    fun suggest(
            @Query("query") query: String?
    ): Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.Suggest>>>>
}
