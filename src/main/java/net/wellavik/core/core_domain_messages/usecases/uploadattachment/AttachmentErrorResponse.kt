/*
 * Adds an attachment-specific error response that carries any Throwable and exposes it unchanged
 * as its cause.
 */
package net.wellavik.core.core_domain_messages.usecases.uploadattachment

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AttachmentErrorResponse : ErrorResponse() {
    class ThrowableCauseError(private val throwable: Throwable) : AttachmentErrorResponse() {
        override val cause: Throwable
            get() = throwable
    }
}
