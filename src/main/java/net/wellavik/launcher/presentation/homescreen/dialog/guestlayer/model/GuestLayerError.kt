/*
 * Errors for the guest layer dialog, one for a failed load and one for a failed save; each can
 * wrap a throwable that it exposes as the ErrorResponse cause.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GuestLayerError : ErrorResponse() {

    class LoadError(private val error: Throwable? = null) : GuestLayerError() {
        override val cause: Throwable?
            get() = error
    }

    class SaveError(private val error: Throwable? = null) : GuestLayerError() {
        override val cause: Throwable?
            get() = error
    }
}
