/*
 * Sends an invitation by converting the input to InvitationInfoInput and passing it to the
 * repository. SendInvitationErrorMapper turns error signals from the repository Single into
 * Failure values. Every Failure's CustomError is then translated into an ErrorResponse, while
 * Success passes through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationInfoInput
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class SendInvitationUseCaseImpl(
    private val invitationRepository: InvitationRepository
) : SendInvitationUseCase, EntityConverter {

    /**
     * The conversion runs when execute is called, before anyone subscribes. An exception from it
     * is thrown to the caller here rather than emitted by the Single.
     */
    override fun execute(input: SendInvitationInput): Single<Result<Boolean, ErrorResponse>> =
        invitationRepository.updateInvitationInfo(
            input.convert(InvitationInfoInput::class)
        )
            .onErrorResumeNext(SendInvitationErrorMapper)
            .map {
                // Failures from the repository and from the mapper both arrive here, so all errors
                // leave as ErrorResponse values.
                when (it) {
                    is Failure -> Failure(it.error.toErrorResponse())
                    is Success -> it
                }
            }

    /**
     * NoInternet keeps its own response, and any other CustomError is reported as NotSent.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> SendInvitationError.NotSent(this)
    }
}
