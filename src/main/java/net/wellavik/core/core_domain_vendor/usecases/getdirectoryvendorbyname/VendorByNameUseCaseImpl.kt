/*
 * Fetches a vendor group from the repository and turns its result into either the caller's type or
 * an ErrorResponse. Stream errors first become Unexpected failures, so the map step sees only
 * Success or Failure. Failures then pass through toErrorResponse.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class VendorByNameUseCaseImpl(private val repository: VendorRepository): VendorByNameUseCase, EntityConverter {

    override fun <T : Any> fetchVendorGroup(
            vendorName: String?,
            cityCode: String?,
            type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return repository.getVendorGroup(vendorName, cityCode)
            .onErrorReturn { Failure(Unexpected(cause = it)) }
            .map {
                when (it) {
                    is Success -> {
                        try {
                            val response = it.value
                            Success(response.convert(type))
                        } catch (exception: Exception) {
                            // A conversion exception is wrapped as Unexpected and then mapped, so
                            // it ends as ErrorResponse.Unexpected holding that Unexpected.
                            Failure(Unexpected(cause = exception).toErrorResponse())
                        }
                    }
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }

    }

    /**
     * BadRequest maps to this use case's own BadRequestError and NoInternet to the shared one;
     * every other error becomes Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is BadRequest -> VendorByNameError.BadRequestError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
