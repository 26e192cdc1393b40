package net.wellavik.core.core_domain_review.usecases.sendreview

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Use case for submitting a review; callers receive failures as values inside Result rather than
 * as stream errors.
 */
interface SendReview {
    /**
     * Sends a review.
     *
     * @param input The review input.
     * @return A reactive [Single] that emits a [Boolean] on success,
     * or an [ErrorResponse] on failure.
     */
    fun send(input: SendReviewInput): Single<Result<Boolean, ErrorResponse>>
}
