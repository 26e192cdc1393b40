/*
 * Fetches favourites from VendorRepository and emits them as a Single of Result, converted to the
 * requested type. Stream errors are replaced with Failure(Unexpected) by FavouritesErrorMapper.
 * Repository failures are translated by toErrorResponse.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites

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

class FavouritesUseCaseImpl(private val repository: VendorRepository) : FavouritesUseCase,
                                                                        EntityConverter {


    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.getFavourites()
            .onErrorReturn(FavouritesErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> {
                        Failure(result.error.toErrorResponse())
                    }

                    is Success -> {
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {

                            // Conversion exceptions go straight to ErrorResponse.Unexpected
                            // without passing through toErrorResponse.
                            Failure(ErrorResponse.Unexpected(e))
                        }

                    }
                }
            }

    }

    /**
     * NotFound and BadRequest become FavouritesCausedError, and NoInternet becomes
     * ErrorResponse.NoInternet. Any other error, such as Unexpected from the mapper, becomes
     * ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {

            is NotFound, is BadRequest -> {
                FavouritesError.FavouritesCausedError(this)
            }

            is NoInternet -> ErrorResponse.NoInternet(this)

            else -> ErrorResponse.Unexpected(this)
        }
    }
}
