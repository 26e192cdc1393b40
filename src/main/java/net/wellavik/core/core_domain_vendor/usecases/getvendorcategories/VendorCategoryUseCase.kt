/*
 * Contract for fetching vendor categories, with each item converted to the caller's requested
 * type.
 */
package net.wellavik.core.core_domain_vendor.usecases.getvendorcategories

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface VendorCategoryUseCase {
    fun <T : Any> fetchCategories(
        type: KClass<T>
    ): Single<Result<List<T>, ErrorResponse>>
}
