/*
 * Loads deals from the repository and converts them to the requested type. Stream errors first
 * become Unexpected failures via GetAllDealsErrorMapper. The map step then turns any Failure, or
 * an exception thrown by conversion, into GetAllDealsError.NotFound.
 */
package net.wellavik.core.core_domain_deal.usecases.getalldeals

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class GetAllDealsUseCaseImpl(private val repository: DealsRepository) : GetAllDealsUseCase, EntityConverter {
    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.findAll()
                .onErrorResumeNext(GetAllDealsErrorMapper)
            .map {
                        when(it) {
                            is Failure -> return@map Failure(mapError(it.error))
                            is Success -> {
                                try {
                                    // convert comes from the EntityConverter interface; an
                                    // Exception it throws is caught below and emitted as a Failure
                                    // instead of erroring the Single.
                                    val result = it.value.convert(type)
                                    return@map Success(result)
                                } catch (e : Exception) {
                                    return@map Failure(GetAllDealsError.NotFound(e))
                                }
                            }
                        }
                    }
    }

    /**
     * Keeps the repository's CustomError as the cause, so callers get one NotFound type for both
     * repository and error-mapper failures.
     */
    private fun mapError(e: CustomError): ErrorResponse = GetAllDealsError.NotFound(e)
}
