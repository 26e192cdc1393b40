/*
 * Fetches vendor categories and converts each item to the caller's type, reporting every failure
 * as CategoriesError.NotFound.
 */
package net.wellavik.core.core_domain_vendor.usecases.getvendorcategories

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.repositories.SearchVendorRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class VendorCategoryUseCaseImpl(private val repository: SearchVendorRepository): VendorCategoryUseCase, EntityConverter {
    override fun <T : Any> fetchCategories(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        // Stream errors become Unexpected failures, which toErrorResponse then also turns into
        // NotFound.
        return repository.getVendorCategories()
            .onErrorResumeNext { Single.just(Failure(Unexpected(cause = it))) }
            .map {
                // If converting any one item throws, the whole list fails as NotFound rather than
                // dropping that item.
                when (it) {
                    is Success -> try { Success(it.value.map {  item ->  item.convert(type) }) } catch (e: Exception) { Failure(CategoriesError.NotFound(e)) }
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }
    }

    /**
     * Every CustomError maps to NotFound, whatever its kind.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return CategoriesError.NotFound(this)
    }
}
