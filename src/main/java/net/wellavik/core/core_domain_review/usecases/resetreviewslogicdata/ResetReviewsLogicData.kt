package net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata

/**
 * Use case that clears the counters, dates and per-version flags of the review prompt.
 */
interface ResetReviewsLogicData {
    operator fun invoke()
}
