/*
 * Declares the vendor data reads: suggestions, a vendor group, cities, messages, categories,
 * favourites and filter definitions, plus three ways of searching vendors. Each call returns a
 * Single that emits a Result with either the entity or a CustomError, so expected failures arrive
 * as values. All three searches produce the same VendorMetadataEntity page, so one consumer can
 * display any of them.
 */
package net.wellavik.core.core_domain_vendor.domain.repositories

import io.reactivex.Single

import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
import net.wellavik.core.core_domain_vendor.domain.inputs.CityQueryInput
import net.wellavik.core.core_domain_vendor.domain.inputs.FiltersQueryInput
import net.wellavik.core.core_domain_vendor.domain.inputs.SearchParams
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface VendorRepository {
  fun getSuggestions(query: String?): Single<Result<ProviderEntity.SuggestGroup, CustomError>>
  fun getVendorGroup(town: String?, vendorId: String?): Single<Result<ProviderEntity.VendorGroup, CustomError>>
  fun getCityGroup(query: CityQueryInput): Single<Result<ProviderEntity.CityGroup, CustomError>>
  fun getMessageGroup(): Single<Result<ProviderEntity.MessageGroup, CustomError>>
  /**
   * Page, text and category come from SearchParams, and any of them may be null.
   */
  fun searchVendors(searchParams: SearchParams): Single<Result<VendorMetadataEntity, CustomError>>
  fun getVendorCategoryGroup(): Single<Result<ProviderEntity.VendorCategoryGroup, CustomError>>
  fun getFavourites(): Single<Result<ProviderEntity.FavouriteGroup, CustomError>>
  fun getFilters(filterQuery: FiltersQueryInput): Single<Result<ProviderEntity.Filters, CustomError>>
  fun searchVendorsByFilters(filters: Map<String, Any?>): Single<Result<VendorMetadataEntity, CustomError>>
  /**
   * Each location or category list may be null, but the filter map is required.
   */
  fun searchVendorsByCriteria(
    sectors: Iterable<Any>?,
    categories: Iterable<Any>?,
    townList: Iterable<Any>?,
    regions: Iterable<Any>?,
    geozones: Iterable<Any>?,
    filters: Map<String, Any?>
  ): Single<Result<VendorMetadataEntity, CustomError>>
}
