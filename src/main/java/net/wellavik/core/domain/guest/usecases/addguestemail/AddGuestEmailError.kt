/*
 * Error type for a rejected guest email request, whose cause is the throwable it was built with.
 */
package net.wellavik.core.domain.guest.usecases.addguestemail

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddGuestEmailError : ErrorResponse() {
    class AddGuestEmailRejected(private val error: Throwable) : AddGuestEmailError() {
        override val cause: Throwable?
            get() = error
    }
}
