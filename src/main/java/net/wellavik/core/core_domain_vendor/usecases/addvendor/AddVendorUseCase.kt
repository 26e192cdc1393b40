/*
 * Adds a vendor to a category. The result is converted to the caller's type T, or the call returns
 * an ErrorResponse failure.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendor

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddVendorUseCase {
  fun <T : Any> addVendor(vendorId: String, categoryId: String, favourite: Boolean, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
