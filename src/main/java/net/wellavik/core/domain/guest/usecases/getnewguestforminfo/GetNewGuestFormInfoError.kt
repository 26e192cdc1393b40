/*
 * Error type for loading the new-guest form; the use case reports both conversion and non-network
 * failures as NotFound.
 */
package net.wellavik.core.domain.guest.usecases.getnewguestforminfo

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetNewGuestFormInfoError : ErrorResponse() {
    class NotFound(override val cause: Throwable?) : GetNewGuestFormInfoError()
}
