/*
 * Messages-specific error response; ThrowableError keeps the failure that produced it as its
 * cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetDirectoryMessagesError : ErrorResponse() {

    class ThrowableError(override val cause: Throwable) : GetDirectoryMessagesError()
}
