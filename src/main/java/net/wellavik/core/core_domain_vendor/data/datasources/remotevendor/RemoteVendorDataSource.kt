/*
 * Declares the remote vendor operations: directory searches, message, favourite and category
 * groups, cities, suggestions, filter groups and metadata, plus adding and searching vendors.
 * Every call returns an RxJava Single that emits a Result, so callers branch on Success or Failure
 * carrying a CustomError. Most payloads come wrapped in RemotePojoTrackingResponse. The category
 * list, the added vendor and the vendor search result are returned unwrapped.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteFilterGroupEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemotePojoTrackingResponse
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteProviderEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorCategoryEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorMetadataEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface RemoteVendorDataSource {

    fun getVendors(
        where: String?,
        query: String?
    ): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Vendor>>, CustomError>>

    fun getMessageGroups(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.MessageGroup>, CustomError>>

    fun getVendorCategories(): Single<Result<List<RemoteVendorCategoryEntity>, CustomError>>

    fun getVendorCategoryGroups(): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.VendorCategory>>, CustomError>>

    fun getFavouriteGroups(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.FavouriteGroup>, CustomError>>

    /**
     * query is a free-form map of parameter names to values, and the values may be null.
     */
    fun getVendorMetadata(query: Map<String, Any?>): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>>

    /**
     * All five iterables share one type, so swapping arguments, including fencity and fenCity,
     * compiles silently. Pass them by name.
     */
    fun getFilteredVendorMetadata(
        category: Iterable<Any?>?,
        cityId: Iterable<Any?>?,
        fencity: Iterable<Any?>?,
        fenCity: Iterable<Any?>?,
        costs: Iterable<Any?>?,
        query: Map<String, Any?>
    ): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>>

    /**
     * Every parameter except typeId is a nullable string, so counts and offsets such as count and
     * firstResult travel as text.
     */
    fun getFilterGroups(
        count: String?,
        query: String?,
        where: String?,
        append: String?,
        firstResult: String?,
        order: String?,
        typeId: Int
    ): Single<Result<RemotePojoTrackingResponse<List<RemoteFilterGroupEntity>>, CustomError>>

    /**
     * Here category is a nullable Int, while getVendorMetadataForCategory takes category as a
     * String.
     */
    fun getCities(
        category: Int?,
        discards: String?,
        fields: String?
    ): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.City>>, CustomError>>

    fun getSuggestions(query: String?): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Suggest>>, CustomError>>

    /**
     * trackable is a plain Boolean at this level, and the result is the added-vendor entity
     * itself, not a tracking envelope.
     */
    fun addSearchVendor(
        vendorId: String,
        categoryId: String,
        trackable: Boolean
    ): Single<Result<RemoteSearchVendorAddedEntity, CustomError>>

    fun searchVendors(searchText: String, categoryId: String): Single<Result<RemoteSearchVendorResponseEntity, CustomError>>

    /**
     * Both category forms and name are nullable.
     */
    fun getVendorMetadataForCategory(
        categoryNumber: Int?,
        category: String?,
        name: String?
    ): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>>

}
