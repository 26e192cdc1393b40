/*
 * Holds the error that guest-list fetches report when the repository answers NotFound.
 */
package net.wellavik.core.domain.guest.usecases.getallguests

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetAllGuestsError: ErrorResponse() {

    class GetAllGuestsCauseError(override val cause: Throwable): GetAllGuestsError()
}
