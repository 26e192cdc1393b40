/*
 * Adds a table to an event through the guest event repository and shapes the result for callers.
 * Thrown repository errors become a Failure through AddTableErrorMapper. The map step then either
 * converts a successful TableEntity to typeClass or hands the error to mapError. Every failure
 * reaching callers from this path is a CauseError.
 */
package net.wellavik.core.domain.guest.usecases.addtabletoevent

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * EntityConverter supplies the convert call applied to the TableEntity.
 */
class AddTableUseCaseImpl(private val guestEventRepository: GuestEventRepository) : AddTableUseCase,
        EntityConverter {
    override fun <T : Any> addTable(eventId: Int, name: String, type: String,
                                    seats: Int, maxSeats: Int?, typeClass: KClass<T>): Single<Result<T, ErrorResponse>> {

        // All five table arguments, including a null maxSeats, are forwarded unchanged. The mapper
        // comes before map so that map only ever receives a Result.
        return guestEventRepository.addTable(eventId, name, type, seats, maxSeats)
                .onErrorResumeNext(AddTableErrorMapper.instance)
                .map { result ->
                    when (result) {
                        is Success -> {
                            try {
                                Success(result.value.convert(typeClass))
                            } catch (e: Exception) {
                                // Unlike the other add use cases, a conversion failure here is
                                // reported as CauseError, not Unexpected.
                                Failure(AddTableError.CauseError(e))
                            }
                        }
                        is Failure -> {
                            // For a thrown repository error, the result is CauseError wrapping the
                            // mapper's Unexpected, which in turn wraps the original throwable.
                            val mappedException: ErrorResponse =
                                    mapError(result.error)
                            Failure(mappedException)
                        }
                    }
                }
    }

    /**
     * Every CustomError, NoInternet included, becomes CauseError, so callers have to check
     * the cause to tell them apart.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return AddTableError.CauseError(e)
    }
}
