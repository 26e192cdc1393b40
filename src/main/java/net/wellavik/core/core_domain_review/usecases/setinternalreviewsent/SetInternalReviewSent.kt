package net.wellavik.core.core_domain_review.usecases.setinternalreviewsent

/**
 * Use case that records a sent internal review through the repository.
 */
interface SetInternalReviewSent {
    /**
     * Call this function to store that an internal user has successfully sent
     * a user review and their feedback.
     */
    fun invoke()
}
