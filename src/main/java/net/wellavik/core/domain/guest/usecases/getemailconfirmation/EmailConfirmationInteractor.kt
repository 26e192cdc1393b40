/*
 * Asks the website repository whether an email is confirmed and hands the Boolean back as a
 * Result. The lookup uses the flags key plus a confirmed key built from the caller's suffix.
 * Stream errors become Unexpected Failures and every Failure is remapped, while a Success passes
 * through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.getemailconfirmation

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationError.EmailConfirmationCauseError
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

internal class EmailConfirmationInteractor(
    private val guestRsvpRepository: WebsiteRepository
) : EmailConfirmationUseCase {

    /**
     * The second key joins confirmedKey and the suffix with an underscore: with the interface
     * defaults, suffix abc gives email_confirmed_abc.
     */
    override fun getEmailConfirmation(keySuffix: String): Single<Result<Boolean, ErrorResponse>> =
        guestRsvpRepository.getEmailConfirmation(
            flagsKey,
            "${confirmedKey}_$keySuffix"
        )
        .onErrorResumeNext {  Single.just(Failure(Unexpected(cause = it))) }
        .map {
            when(it) {
                is Success -> it
                is Failure -> Failure(mapError(it.error))
            }
        }

    private fun mapError(e: CustomError): ErrorResponse = e.toErrorResponse()

    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NotFound -> EmailConfirmationCauseError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
