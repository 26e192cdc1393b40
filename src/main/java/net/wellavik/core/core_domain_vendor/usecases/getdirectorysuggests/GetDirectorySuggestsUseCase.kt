/*
 * Loads suggestions for a possibly null query as a Single Result, with the value converted to the
 * caller's requested type.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetDirectorySuggestsUseCase {
    fun <T : Any> execute(
        query: String?,
        type: KClass<T>,
    ): Single<Result<T, ErrorResponse>>
}
