/*
 * Declares vendor search, category listing and vendor adding. Each call returns an RxJava Single
 * that wraps a Result holding either the entity or a CustomError.
 */
package net.wellavik.core.core_domain_vendor.domain.repositories

import io.reactivex.Single

import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorCategoryEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface SearchVendorRepository {
  fun searchVendors(searchText: String, userId: String): Single<Result<SearchVendorResponseEntity, CustomError>>
  fun getVendorCategories(): Single<Result<List<VendorCategoryEntity>, CustomError>>
  /**
   * AddVendorUseCaseImpl passes its favourite flag here as confirmDataInteraction.
   */
  fun addVendor(vendorId: String, categoryId: String, confirmDataInteraction: Boolean): Single<Result<SearchVendorAddedEntity, CustomError>>
}
