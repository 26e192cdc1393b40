/*
 * Holds the error that email confirmation lookups return when the repository reports NotFound.
 */
package net.wellavik.core.domain.guest.usecases.getemailconfirmation

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EmailConfirmationError: ErrorResponse() {

    class EmailConfirmationCauseError(override val cause: Throwable): EmailConfirmationError()
}
