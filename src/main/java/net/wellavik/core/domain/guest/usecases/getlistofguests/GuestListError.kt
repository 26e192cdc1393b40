/*
 * Sealed ErrorResponse subtype for guest lists; NotFound2 holds an optional cause that defaults to
 * null.
 */
package net.wellavik.core.domain.guest.usecases.getlistofguests

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GuestListError : ErrorResponse() {
    data class NotFound2(override val cause: Throwable? = null) : GuestListError()
}
