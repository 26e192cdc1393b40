/*
 * Error type for inbox fetching that wraps the underlying cause of a failure.
 */
package net.wellavik.core.core_domain_messages.usecases.getinbox

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetInboxError : ErrorResponse() {
    class CauseError(override val cause: Throwable?) : GetInboxError()
}
