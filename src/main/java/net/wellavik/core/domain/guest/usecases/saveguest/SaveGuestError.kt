/*
 * Declares the error returned when creating or updating a guest fails, keeping an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SaveGuestError private constructor(): ErrorResponse() {
    data class NotSaved(override val cause: Throwable? = null) : SaveGuestError()
}
