/*
 * Contract for sending an invitation built from a SendInvitationInput, where the Single carries
 * either success or an ErrorResponse as a Result.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface SendInvitationUseCase {
    fun execute(input: SendInvitationInput): Single<Result<Boolean, ErrorResponse>>
}
