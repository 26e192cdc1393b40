/*
 * Sealed ErrorResponse subtype whose one case, NotFound, holds an optional cause that defaults to
 * null.
 */
package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class InvitationInfoError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : InvitationInfoError()
}
