/*
 * Passes the id and email to the repository's updateWebsiteDomain call and reshapes what it
 * returns. Thrown errors first become Failure(Unexpected). After that, every failure is mapped to
 * an ErrorResponse, while successes pass through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.addguestemail

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

class AddGuestEmailUseCaseImpl(private val guestRsvpRepository: WebsiteRepository) : AddGuestEmailUseCase {
    override fun addGuestEmail(id: Int, email: String): Single<Result<Boolean, ErrorResponse>> {
        return guestRsvpRepository.updateWebsiteDomain(id, email)
            .onErrorResumeNext(AddGuestEmailErrorMapper.instance)
            .map {
                // A Success is re-emitted as it is, and its Boolean is not inspected, so false
                // still counts as Success.
                when (it) {
                    is Success -> it
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }
    }

    /**
     * NotFound and BadRequest map to AddGuestEmailRejected, NoInternet maps to
     * ErrorResponse.NoInternet, and everything else maps to Unexpected.
     */
    private fun CustomError.toErrorResponse() = when (this) {
        is NotFound, is BadRequest -> AddGuestEmailError.AddGuestEmailRejected(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
