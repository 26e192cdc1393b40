/*
 * Implements the remote vendor operations by requesting a service from the injected HttpClient for
 * each call, using one of three base URLs, and converting each HTTP response into a Result.
 * Directory calls go through mapPojoResult, which gates on connectivity and checks the
 * RemotePojoTrackingResponse envelope. The category list goes through mapSingleResult and then
 * toFinalResult. addSearchVendor and searchVendors use the standalone mapper classes instead and
 * skip the connectivity gate. The connectivity check runs when a public method is called and the
 * Single is assembled, not when it is subscribed.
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
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services.ChecklistCategoryService
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services.DirectoryService
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services.VendorSearchService
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResponse
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.toCustomError
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import retrofit2.Response

/**
 * networkManager is read only by the two mapping helpers. coreApiUrl backs VendorSearchService,
 * vendorsApiUrl backs DirectoryService and toolsApiUrl backs ChecklistCategoryService.
 */
class RemoteVendorDataSourceImpl(
    private val httpClient: HttpClient,
    private val coreApiUrl: String,
    private val toolsApiUrl: String,
    private val vendorsApiUrl: String,
    private val networkManager: Validatable
) : RemoteVendorDataSource {

    override fun getVendors(where: String?, query: String?)
        : Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Vendor>>, CustomError>> =
        getVendorService().searchProviders(where, query).mapPojoResult()

    override fun getMessageGroups(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.MessageGroup>, CustomError>> =
        getVendorService().getMessages().mapPojoResult()

    /**
     * Two-step unwrap: mapSingleResult checks the HTTP status and that a body exists, then
     * toFinalResult turns a PojoResponse with a null response field into NotFound.
     */
    override fun getVendorCategories(): Single<Result<List<RemoteVendorCategoryEntity>, CustomError>> =
        getToolsService().getVendorCategories().mapSingleResult().map { result -> result.toFinalResult }

    override fun getVendorCategoryGroups(): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.VendorCategory>>, CustomError>> =
        getVendorService().getCategories().mapPojoResult()

    override fun getFavouriteGroups(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.FavouriteGroup>, CustomError>> =
        getVendorService().getFavourites().mapPojoResult()

    override fun getVendorMetadata(query: Map<String, Any?>): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>> =
        getVendorService().searchWithParams(query).mapPojoResult()

    override fun getFilteredVendorMetadata(
        category: Iterable<Any?>?,
        cityId: Iterable<Any?>?,
        fencity: Iterable<Any?>?,
        fenCity: Iterable<Any?>?,
        costs: Iterable<Any?>?,
        query: Map<String, Any?>
    ): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>> =
        getVendorService().searchWithFilters(
            category,
            cityId,
            fencity,
            fenCity,
            costs,
            query
        ).mapPojoResult()

    /**
     * The return type is inferred from getFilters plus mapPojoResult, so changing the service
     * signature changes this override's type too.
     */
    override fun getFilterGroups(
        count: String?,
        query: String?,
        where: String?,
        append: String?,
        firstResult: String?,
        order: String?,
        typeId: Int
    ) = getVendorService().getFilters(
        count,
        query,
        where,
        append,
        firstResult,
        order,
        typeId
    ).mapPojoResult()

    override fun getCities(
        category: Int?,
        discards: String?,
        fields: String?
    ): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.City>>, CustomError>> =
        getVendorService().getCities(category, discards, fields).mapPojoResult()

    override fun getSuggestions(query: String?): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Suggest>>, CustomError>> =
        getVendorService().suggest(query).mapPojoResult()

    /**
     * trackable goes over the wire as the text "1" or "0". This path never yields NoInternet,
     * because only AddVendorResultMapper shapes the result.
     */
    override fun addSearchVendor(
        vendorId: String,
        categoryId: String,
        trackable: Boolean
    ): Single<Result<RemoteSearchVendorAddedEntity, CustomError>> =
        getCoreService().addVendor(
            vendorId,
            categoryId,
            if (trackable) "1" else "0"
        ).map(AddVendorResultMapper())

    /**
     * Like addSearchVendor, this path has no connectivity gate, and its type is inferred from the
     * mapper.
     */
    override fun searchVendors(searchText: String, categoryId: String) = getCoreService()
        .searchVendors(searchText, categoryId)
        .map(SearchVendorResultMapper())

    /**
     * The arguments are reordered for searchByUrl: category comes first, then categoryNumber, then
     * name.
     */
    override fun getVendorMetadataForCategory(
        categoryNumber: Int?,
        category: String?,
        name: String?
    ) =
        getVendorService().searchByUrl(category, categoryNumber, name).mapPojoResult()

    /**
     * A service is requested from httpClient on each data-source call rather than held in a field.
     */
    private fun getCoreService(): VendorSearchService {
        return httpClient.createService(VendorSearchService::class.java, coreApiUrl)
    }

    private fun getVendorService(): DirectoryService {
        return httpClient.createService(DirectoryService::class.java, vendorsApiUrl)
    }

    private fun getToolsService(): ChecklistCategoryService {
        return httpClient.createService(ChecklistCategoryService::class.java, toolsApiUrl)
    }

    /**
     * isValid() is read once, here. When offline, this returns a ready Failure(NoInternet) and
     * drops the upstream request Single without subscribing to it, so no request is sent.
     */
    private fun <T> Single<Response<RemotePojoTrackingResponse<T>>>.mapPojoResult(): Single<Result<RemotePojoTrackingResponse<T>, CustomError>> =
        if (networkManager.isValid()) {
            this.map { response -> response.toPojoResult }
        } else {
            Single.just(Failure(error = NoInternet()))
        }
    
    /**
     * This is the same connectivity gate as mapPojoResult but without the envelope checks.
     */
    private fun <T> Single<Response<T>>.mapSingleResult(): Single<Result<T, CustomError>> =
        if (networkManager.isValid()) {
            this.map { response -> response.toResult }
        } else {
            Single.just(Failure(error = NoInternet()))
        }

    // Unwraps the payload of a successful PojoResponse, failures pass through unchanged
    private val <T> Result<PojoResponse<T>, CustomError>.toFinalResult: Result<T, CustomError>
        get() = when (this) {
            is Success -> value.response?.let { Success(it) } ?: Failure(NotFound())
            is Failure -> this
        }

    // Fails when the call was not successful, the body is missing, carries an error or has no payload
    private val <T> Response<RemotePojoTrackingResponse<T>>.toPojoResult: Result<RemotePojoTrackingResponse<T>, CustomError>
        get() = try {
            // Each failure is thrown so that a single catch maps it through toCustomError together
            // with the HTTP status.
            if (!isSuccessful) throw Exception(errorBody()?.toString())
            val response = body() ?: throw NotFound()
            // An error object in the envelope fails the call even on a 2xx status. A null message
            // falls back to "Unexpected error".
            response.error?.let { error -> throw Exception(error.message ?: "Unexpected error") }
            // A null payload counts as not found, so a Success from here always has a non-null
            // response field.
            if (response.response == null) throw NotFound()
            Success(response)
        } catch (e: Exception) {
            // code() is the real status. For example, it is 200 when the envelope held an error,
            // so toCustomError sees 200 plus the thrown cause.
            Failure(toCustomError(code(), e))
        }

    private val <T> Response<T>.toResult: Result<T, CustomError>
        get() = if (isSuccessful) {
            val body = body()
            if (body != null) Success(body) else Failure(NotFound())
        } else {
            // On failure, the cause message is the text form of errorBody(), and the status code
            // goes to toCustomError.
            Failure(toCustomError(code(), Throwable(errorBody()?.toString())))
        }

}
