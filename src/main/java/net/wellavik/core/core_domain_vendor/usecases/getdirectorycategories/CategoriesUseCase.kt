/*
 * Contract for fetching the vendor category group converted into a caller-chosen type T.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface CategoriesUseCase {

    fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>

}
