/*
 * Loads the pending-guest entity from the guest repository and converts it to the requested type.
 * GetPendingGuestListErrorMapper first turns stream errors into Failure results, and map then
 * converts a Success or translates a Failure. Failed conversions and all non-network errors are
 * reported as GetPendingGuestListError.NotFound.
 */
package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class GetPendingGuestListUseCase(
    private val guestRepository: GuestRepository
) : GetPendingGuestListProvider, EntityConverter {

    override fun <T : Any> getPendingGuestList(
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // The repository call takes no arguments, so the result does not depend on any caller
        // input other than the target type.
        return guestRepository.getPendingGuest()
            .onErrorResumeNext(GetPendingGuestListErrorMapper)
            .map(
                Function { result ->
                    when (result) {
                        is Success -> try {
                            // Converts the single entity carried by the Success.
                            Success(result.value.convert(type))
                        } catch (exception: Exception) {
                            // Only Exception is caught, and the exception becomes the cause of
                            // NotFound.
                            Failure(GetPendingGuestListError.NotFound(exception))
                        }
                        is Failure -> Failure(result.error.toErrorResponse())
                    }
                }
            )
    }

    /**
     * NoInternet stays distinct so callers can tell connectivity problems apart; anything else,
     * such as the mapper's Unexpected, becomes NotFound.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> GetPendingGuestListError.NotFound(this)
        }
    }
}
