/*
 * Error type for a rejected group request, which exposes the wrapped throwable as its cause.
 */
package net.wellavik.core.domain.guest.usecases.addgroup

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddGroupError : ErrorResponse() {
    class AddGroupRejected(private val error: Throwable) : AddGroupError() {
        override val cause: Throwable?
            get() = error
    }
}
