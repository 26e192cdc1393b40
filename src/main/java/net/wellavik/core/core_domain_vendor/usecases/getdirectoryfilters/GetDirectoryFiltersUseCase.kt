/*
 * Loads directory filters for a DirectoryFiltersInput as a Single Result, with the value converted
 * to the caller's requested type.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetDirectoryFiltersUseCase {
    fun <T : Any> execute(
        input: DirectoryFiltersInput,
        type: KClass<T>,
    ): Single<Result<T, ErrorResponse>>
}
