/*
 * Fetches the vendor category group from VendorRepository and emits it as a Single of Result,
 * converted to the requested type. Stream errors are first turned into Failure(Unexpected) by
 * CategoriesErrorMapper, so the Single carries a Result rather than an error. The map step then
 * translates each CustomError into an ErrorResponse through toErrorResponse.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

class CategoriesUseCaseImpl(private val repository: VendorRepository) : CategoriesUseCase,
                                                                        EntityConverter {

    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.getVendorCategoryGroup()
            .onErrorReturn(CategoriesErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> {

                        Failure(result.error.toErrorResponse())
                    }

                    is Success -> {
                        try {
                            // If convert throws, the exception is wrapped as BadRequest, so
                            // callers receive it as CategoriesCausedError rather than Unexpected.
                            Success(result.value.convert(type))
                        } catch (e: Exception) {

                            Failure(BadRequest(cause = e).toErrorResponse())
                        }

                    }
                }
            }

    }

    /**
     * NotFound and BadRequest become CategoriesCausedError, and NoInternet becomes
     * ErrorResponse.NoInternet. Any other error, including Unexpected from the mapper, becomes
     * ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {

            is NotFound, is BadRequest -> {
                CategoriesError.CategoriesCausedError(this)
            }

            is NoInternet -> ErrorResponse.NoInternet(this)

            else -> ErrorResponse.Unexpected(this)
        }
    }
}
