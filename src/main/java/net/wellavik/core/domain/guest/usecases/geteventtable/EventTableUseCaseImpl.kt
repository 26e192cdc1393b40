/*
 * Loads a table response from the guest event repository and converts it to the requested type.
 * Errors signalled by the stream become Failure(Unexpected) through this package's
 * UnexpectedErrorMapper before map runs.
 */
package net.wellavik.core.domain.guest.usecases.geteventtable

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

internal class EventTableUseCaseImpl(
    private val eventRepository: GuestEventRepository,
) : EventTableUseCase, EntityConverter {

    override fun <T : Any> execute(id: Int?, tableId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return eventRepository
            .getTableResponse(id, tableId)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> {
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            // A conversion that throws is reported as NotFound with the exception
                            // as cause, not as Unexpected.
                            Failure(EventTableError.NotFound(e))
                        }
                    }
                }
            }
    }

    /**
     * Every CustomError, whatever its kind, becomes EventTableError.NotFound; for example, a
     * NoInternet failure reaches the caller as NotFound wrapping it.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return EventTableError.NotFound(this)
    }

}
