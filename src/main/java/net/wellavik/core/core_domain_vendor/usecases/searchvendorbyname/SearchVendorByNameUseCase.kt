/*
 * Contract for vendor search by name and category; the caller passes the KClass to convert into,
 * and the Single carries that value or an ErrorResponse.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

import kotlin.reflect.KClass

interface SearchVendorByNameUseCase {
    fun <T: Any> searchByName(
        text: String,
        categoryId: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
