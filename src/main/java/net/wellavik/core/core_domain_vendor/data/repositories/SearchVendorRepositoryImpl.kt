/*
 * Adapts the vendor data source to the domain repository: each public method calls one remoteDS
 * method and returns its Single of Result with remote entities replaced by domain entities. The
 * chain is always the same two steps, onErrorResumeNext and then map, so toFailure turns a thrown
 * stream error into a Failure before map sees it. Inside map only a Success is rebuilt through the
 * private extension mappers, and a Failure is returned as the same object. No state is kept
 * between calls, and remoteDS is the only collaborator.
 */
package net.wellavik.core.core_domain_vendor.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.RemoteVendorDataSource
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteLinkEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorItemEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorCategoryEntity
import net.wellavik.core.core_domain_vendor.domain.entities.LinkEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorItemEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorCategoryEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.SearchVendorRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

/**
 * Maps remote vendor results into domain entities wrapped in Result. Every method returns either
 * Success or Failure and never emits an error.
 */
class SearchVendorRepositoryImpl(
    private val remoteDS: RemoteVendorDataSource
) : SearchVendorRepository {

    /**
     * A thrown stream error is turned into a Failure before the map, so the returned Single never
     * errors. Failures from the data source pass through unchanged, and only Success values are
     * mapped.
     */
    override fun getVendorCategories(): Single<Result<List<VendorCategoryEntity>, CustomError>> =
        remoteDS.getVendorCategories()
            .onErrorResumeNext { e -> e.toFailure() }
            .map { result ->
                when (result) {
                    is Success -> Success(result.value.map { it.toCategoryEntity() })
                    is Failure -> result
                }
            }

    /**
     * The data source's error-to-Failure step comes before the map, so mapping runs only on
     * emitted results. An error from the remote call ends as an Unexpected failure carrying the
     * original throwable as its cause.
     */
    override fun addVendor(
        vendorId: String,
        categoryId: String,
        flag: Boolean
    ): Single<Result<SearchVendorAddedEntity, CustomError>> =
        remoteDS.addSearchVendor(vendorId, categoryId, flag)
            .onErrorResumeNext { e -> e.toFailure() }
            .map { result ->
                when (result) {
                    is Success -> Success(result.value.toAddedEntity())
                    is Failure -> result
                }
            }

    /**
     * A null items list becomes an empty list, and a null link becomes a default LinkEntity.
     */
    override fun searchVendors(
        text: String,
        category: String
    ): Single<Result<SearchVendorResponseEntity, CustomError>> =
        remoteDS.searchVendors(text, category)
            .onErrorResumeNext { e ->
                e.toFailure()
            }
            .map { result ->
                when (result) {
                    is Success -> Success(result.value.toResponseEntity())
                    is Failure -> result
                }
            }

    // Wraps any stream error into an unexpected failure result
    private fun <T> Throwable.toFailure(): Single<Result<T, CustomError>> =
        Single.just(Failure(Unexpected(cause = this)))

    // =========================
    // Mapping
    // =========================

    private fun RemoteSearchVendorResponseEntity.toResponseEntity(): SearchVendorResponseEntity =
        SearchVendorResponseEntity(
            items = items?.map { it.toItemEntity() } ?: emptyList(),
            link = link?.toLinkEntity() ?: LinkEntity()
        )

    /**
     * Null fields on the remote item become empty strings, so a domain item is never null-bearing
     * even when the response is partial.
     */
    private fun RemoteSearchVendorItemEntity.toItemEntity(): SearchVendorItemEntity =
        SearchVendorItemEntity(
            companyId = companyId.orEmpty(),
            name = name.orEmpty(),
            location = location.orEmpty()
        )

    /**
     * Reached from toResponseEntity only for a non-null link. Both fields are set here, so a null
     * title or url becomes an empty string and LinkEntity's own defaults are not used on this
     * path.
     */
    private fun RemoteLinkEntity.toLinkEntity(): LinkEntity =
        LinkEntity(
            title = title.orEmpty(),
            url = url.orEmpty()
        )

    /**
     * A missing url becomes an empty string, so a successful add whose url was absent cannot be
     * told apart from one whose url was empty.
     */
    private fun RemoteSearchVendorAddedEntity.toAddedEntity(): SearchVendorAddedEntity =
        SearchVendorAddedEntity(url = url.orEmpty())

    /**
     * A missing categoryId becomes -1, so callers must treat -1 as an absent id and never as a
     * real category. Missing text fields become empty strings.
     */
    private fun RemoteVendorCategoryEntity.toCategoryEntity(): VendorCategoryEntity =
        VendorCategoryEntity(
            categoryId = categoryId ?: -1,
            title = title.orEmpty(),
            iconName = iconName.orEmpty()
        )
}
