package net.wellavik.core.core_domain_review.usecases.setdontreview

/**
 * Use case that records the user's choice never to review.
 */
interface SetDontReview {
    operator fun invoke()
}
