package net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer

/**
 * Use case answering whether the review prompt is due now.
 */
interface HasToOpenReviewLayer {
    operator fun invoke(): Boolean
}
