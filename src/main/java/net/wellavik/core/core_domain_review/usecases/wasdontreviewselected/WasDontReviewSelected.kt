package net.wellavik.core.core_domain_review.usecases.wasdontreviewselected

/**
 * Use case answering whether the user chose never to review.
 */
interface WasDontReviewSelected {
    operator fun invoke(): Boolean
}
