/*
 * Review-sending error that can carry the underlying failure as its cause.
 */
package net.wellavik.core.core_domain_review.usecases.sendreview

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SendReviewError : ErrorResponse() {
    data class NotSent(override val cause: Throwable? = null) : SendReviewError()
}
