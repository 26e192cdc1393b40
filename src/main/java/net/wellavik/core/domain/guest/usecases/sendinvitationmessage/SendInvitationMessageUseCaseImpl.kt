/*
 * Sends an invitation message by converting the input to InvitationMessageInput and handing it to
 * the repository. SendInvitationMessageErrorMapper turns errors emitted by the repository Single
 * into Failure values. Each Failure's CustomError is then translated to an ErrorResponse, and
 * Success values pass through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationMessageInput
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class SendInvitationMessageUseCaseImpl(
    private val invitationRepository: InvitationRepository
) : SendInvitationMessageUseCase, EntityConverter {

    /**
     * The try only catches exceptions thrown while building the chain, such as from convert or the
     * repository call itself. These become Failure(NotSent) without reaching the repository
     * Single, while errors emitted later go through the mapper instead.
     */
    override fun execute(
        input: SendInvitationMessageInput
    ): Single<Result<Boolean, ErrorResponse>> = try {
        invitationRepository.updateInvitationMessage(
            input.convert(InvitationMessageInput::class)
        )
            .onErrorResumeNext(SendInvitationMessageErrorMapper)
            .map {
                when (it) {
                    is Failure -> Failure(it.error.toErrorResponse())
                    is Success -> it
                }
            }
    } catch (e: Exception) {
        Single.just(
            Failure(
                SendInvitationMessageError.NotSent(e)
            )
        )
    }

    /**
     * Cases are checked in order: BadRequest is reported as NotSent, NoInternet keeps its own
     * response, and any other CustomError becomes Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is BadRequest -> SendInvitationMessageError.NotSent(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
