/*
 * Adapts a remote vendor data source to the VendorRepository contract, turning each remote
 * response into a domain entity inside an RxJava Single. Every public method follows one path:
 * call remoteDS, map its Result, pass a Failure through unchanged, and on Success convert the
 * response results into the entity and attach the response's tracking info as a JSON element.
 * Conversion goes through the private reified helpers extractEntity and convertList, which
 * delegate to toEntity and toEntityList. Any Exception thrown there is caught by the calling
 * method and returned as Failure(Unexpected). The class keeps no state besides the injected data
 * source, so each call goes to the remote source again.
 */
package net.wellavik.core.core_domain_vendor.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.RemoteVendorDataSource
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemotePojoTrackingResponse
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
import net.wellavik.core.core_domain_vendor.domain.inputs.CityQueryInput
import net.wellavik.core.core_domain_vendor.domain.inputs.FiltersQueryInput
import net.wellavik.core.core_domain_vendor.domain.inputs.SearchParams
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.extensions.toInt
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

class VendorRepositoryImpl(private val remoteDS: RemoteVendorDataSource):
    VendorRepository, EntityConverter {

    override fun getVendorGroup(filters: String?, page: String?): Single<Result<ProviderEntity.VendorGroup, CustomError>> {
        // Single.map only sees an emitted Result; an error signalled by the Single itself skips
        // this lambda and reaches the subscriber as an error, not as a Failure.
        return remoteDS.getVendors(filters, page).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    // The try turns any Exception from conversion into a value, so the Single
                    // still emits a Result instead of failing. A null results list, for example,
                    // makes convertList throw NotFound, and that ends here if NotFound is an
                    // Exception.
                    try {
                        Success(
                            ProviderEntity.VendorGroup(
                                result.value.response?.results.convertList(),
                                result.value.response?.trackingInfo?.toJsonElement()
                            )
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun getCityGroup(input: CityQueryInput): Single<Result<ProviderEntity.CityGroup, CustomError>> {
        // Only countryId, searchText and userId of the input reach the remote call, in that order.
        return remoteDS.getCities(input.countryId, input.searchText, input.userId).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        Success(
                            ProviderEntity.CityGroup(
                                result.value.response?.results.convertList(),
                                result.value.response?.trackingInfo?.toJsonElement()
                            )
                        ) as Result<ProviderEntity.CityGroup, CustomError>

                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun getMessageGroup(): Single<Result<ProviderEntity.MessageGroup, CustomError>> {
        // Unlike the list-based groups, the message group is built from the whole results value by
        // extractEntity. Its tracking info is set afterwards, which needs a mutable trackingInfo
        // on the entity.
        return remoteDS.getMessageGroups().map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        val message = result.value.extractEntity<ProviderEntity.MessageGroup>()
                        // The safe-call chain leaves trackingInfo null when either the response or
                        // its trackingInfo is missing; that case is not an error.
                        message.trackingInfo = result.value.response?.trackingInfo?.toJsonElement()
                        Success(
                            message
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun searchVendors(input: SearchParams): Single<Result<VendorMetadataEntity, CustomError>> {
        // Arguments go to the remote source positionally as page, searchText, category; swapping
        // fields in SearchParams would send them in the wrong slots.
        return remoteDS.getVendorMetadataForCategory(
            input.page,
            input.searchText,
            input.category
        ).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        val data = result.value.extractEntity<VendorMetadataEntity>()

                        // Tracking info sits beside results in the response, so it is copied in
                        // after conversion rather than by it.
                        data.trackingInfo = result.value.response?.trackingInfo?.toJsonElement()
                        Success(
                            data
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun getVendorCategoryGroup(): Single<Result<ProviderEntity.VendorCategoryGroup, CustomError>> {
        // The item list type is inferred from the items parameter of VendorCategoryGroup, which
        // convertList uses as its reified T.
        return remoteDS.getVendorCategoryGroups().map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        Success(
                            ProviderEntity.VendorCategoryGroup(
                                items = result.value.response?.results.convertList(),
                                result.value.response?.trackingInfo?.toJsonElement()
                            )
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun getFavourites(): Single<Result<ProviderEntity.FavouriteGroup, CustomError>> {
        return remoteDS.getFavouriteGroups().map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        // If results is missing, toEntity throws BadRequest before any tracking
                        // info is set, and the catch below reports it as Unexpected if BadRequest
                        // is an Exception.
                        val data = result.value.extractEntity<ProviderEntity.FavouriteGroup>()
                        data.trackingInfo = result.value.response?.trackingInfo?.toJsonElement()
                        Success(data)
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun searchVendorsByFilters(query: Map<String, Any?>): Single<Result<VendorMetadataEntity, CustomError>> {
        // The query map is passed on as is, null values included; this method adds no keys.
        return remoteDS.getVendorMetadata(query).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        val data = result.value.extractEntity<VendorMetadataEntity>()

                        data.trackingInfo = result.value.response?.trackingInfo?.toJsonElement()
                        Success(
                            data
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun searchVendorsByCriteria(
        styles: Iterable<Any>?,
        locations: Iterable<Any>?,
        categories: Iterable<Any>?,
        guests: Iterable<Any>?,
        date: Iterable<Any>?,
        query: Map<String, Any?>
    ): Single<Result<VendorMetadataEntity, CustomError>> {
        // All six criteria may be null and are forwarded in declaration order together with the
        // extra query map.
        return remoteDS.getFilteredVendorMetadata(
            styles, locations, categories, guests, date, query
        ).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        val data = result.value.extractEntity<VendorMetadataEntity>()

                        data.trackingInfo = result.value.response?.trackingInfo?.toJsonElement()
                        Success(
                            data
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    override fun getSuggestions(query: String?): Single<Result<ProviderEntity.SuggestGroup, CustomError>> {
        // A null query is handed on to the remote source unchanged; nothing is checked here.
        return remoteDS.getSuggestions(query).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        Success(
                            ProviderEntity.SuggestGroup(
                                items = result.value.response?.results.convertList(),
                                result.value.response?.trackingInfo?.toJsonElement()
                            )
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    /**
     * The broad-search flag is sent to the remote source as an Int via toInt. All other filter
     * fields are forwarded in the service's order unchanged.
     */
    override fun getFilters(input: FiltersQueryInput): Single<Result<ProviderEntity.Filters, CustomError>> {
        return remoteDS.getFilterGroups(
            input.sectorId,
            input.groupId,
            input.cityId,
            input.regionId,
            input.provinceId,
            input.geoZoneId,
            input.isBroadSearch.toInt()
        ).map { result ->
            when (result) {
                is Failure -> {
                    // The remote error, such as a NotFound or BadRequest built by the data source,
                    // keeps its own type and is not wrapped.
                    result
                }
                is Success -> {
                    try {
                        Success(
                            ProviderEntity.Filters(
                                item = result.value.response?.results.convertList(),
                                result.value.response?.trackingInfo?.toJsonElement()
                            )
                        )
                    } catch (e: Exception) {
                        Failure(
                            Unexpected(cause = e)
                        )
                    }
                }
            }
        }
    }

    /**
     * Being inline and reified lets callers write extractEntity<T>() and still hand toEntity a
     * real KClass, which erased generics could not supply.
     */
    private inline fun <reified T : Any> RemotePojoTrackingResponse<*>.extractEntity(): T =
        toEntity(this, T::class)

    /**
     * T is usually inferred from the constructor parameter that receives the list, for example the
     * first argument of VendorGroup, so no explicit type is written at the call sites.
     */
    private inline fun <reified T : Any> List<Any>?.convertList(): List<T> =
        toEntityList(this, T::class)

    /**
     * Converts the results of the response into a single entity; missing results are a bad request.
     */
    private fun <T : Any> toEntity(response: RemotePojoTrackingResponse<*>, type: KClass<T>): T {
        // The elvis covers both a null response and a null results field. Either way BadRequest is
        // thrown rather than a null entity being returned.
        val results = response.response?.results ?: throw BadRequest(message = "Entity not found")
        return try {
            // convert is applied to the whole results list, not to each element, so T must
            // describe the entire results payload.
            results.convert(type)
        } catch (e: Exception) {
            // Conversion errors become Unexpected here, while a missing payload above becomes
            // BadRequest, so callers can tell the two apart if they inspect the cause.
            throw Unexpected(cause = e)
        }
    }

    /**
     * Converts every item of the list; a missing list is reported as not found.
     */
    private fun <T : Any> toEntityList(list: List<Any>?, type: KClass<T>): List<T> {
        // Only null is rejected; an empty list passes and yields an empty entity list.
        if (list == null) {
            throw NotFound("items not found")
        }
        return try {
            // One item that fails to convert aborts the whole list; no partial list is returned.
            list.map { it.convert(type) }
        } catch (e: Exception) {
            // Item conversion errors are reported as BadRequest with the original exception as
            // cause, unlike toEntity, which reports them as Unexpected.
            throw BadRequest(cause = e)
        }
    }

}
