/*
 * Errors specific to ignoring guests; NotIgnoredError carries an optional cause that defaults to
 * null.
 */
package net.wellavik.core.domain.guest.usecases.ignoreguest

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class IgnoreGuestError : ErrorResponse() {
    data class NotIgnoredError(override val cause: Throwable? = null) : IgnoreGuestError()
}
