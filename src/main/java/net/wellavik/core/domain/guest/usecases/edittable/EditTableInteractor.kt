/*
 * Sends a table edit to the repository and turns its reply into a Result typed to the class the
 * caller picks. A thrown stream error is first wrapped as a Failure holding Unexpected, so the
 * Single itself succeeds and the map step sees every outcome. A Success value is converted to the
 * requested class, and any Failure is passed through toErrorResponse, so that wrapped Unexpected
 * reaches the caller as CauseError.
 */
package net.wellavik.core.domain.guest.usecases.edittable

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.core.domain.guest.usecases.edittable.EditTableError.CauseError
import kotlin.reflect.KClass

internal class EditTableInteractor(
    private val guestEventRepository: GuestEventRepository
) : EditTableUseCase, EntityConverter {
    /**
     * All edit fields, including a null position, go to the repository as given. typeClass only
     * selects the conversion target: passing some DTO's KClass yields a Success of that DTO.
     */
    override fun <T : Any> editTable(
        eventId: Int,
        tableId: Int,
        name: String,
        type: String,
        capacity: Int,
        position: Int?,
        typeClass: KClass<T>
    ): Single<Result<T, ErrorResponse>> = guestEventRepository.editTable(eventId, tableId, name, type, capacity, position)
        .onErrorResumeNext { Single.just(Failure(Unexpected(cause = it))) }
        .map {
            when (it) {
                is Success -> {
                    try {
                        // A conversion failure is reported as CauseError rather than
                        // thrown, keeping the stream free of errors.
                        Success(it.value.convert(typeClass))
                    } catch (e: Exception) {
                        // Only Exception subclasses are caught here, so an Error thrown by convert
                        // still escapes into the Single.
                        Failure(CauseError(e))
                    }
                }
                is Failure -> Failure(mapError(it.error))
            }
        }

    private fun mapError(e: CustomError): ErrorResponse = e.toErrorResponse()

    private fun CustomError.toErrorResponse(): ErrorResponse {
        // With only an else branch, every CustomError, including NotFound and NoInternet, becomes
        // CauseError.
        return when (this) {
            else -> CauseError(this)
        }
    }
}
