/*
 * Error cases the concierge status use case reports beyond the shared ErrorResponse ones.
 */
package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetConciergeStatusError : ErrorResponse() {
    class NotFound(override val cause: Throwable? = null) : GetConciergeStatusError()
}
