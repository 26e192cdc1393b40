/*
 * Contract for searching the vendor directory three ways, with each result converted to the
 * caller's requested type.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface VendorDirectoryUseCase {
    /**
     * Each filter list is optional; query carries further parameters.
     */
    fun <T : Any> fetchVendorsByFilters(
        categories: Iterable<Any>?,
        locations: Iterable<Any>?,
        styles: Iterable<Any>?,
        priceRanges: Iterable<Any>?,
        services: Iterable<Any>?,
        query: Map<String, Any?>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

    fun <T : Any> fetchVendorsByQuery(query: Map<String, Any?>, type: KClass<T>): Single<Result<T, ErrorResponse>>

    /**
     * Searches by the page, text and category held in one input.
     */
    fun <T : Any> fetchVendors(input: VendorDirectoryInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
