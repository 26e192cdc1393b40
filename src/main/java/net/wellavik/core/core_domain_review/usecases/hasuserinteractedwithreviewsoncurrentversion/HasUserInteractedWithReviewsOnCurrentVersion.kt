package net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion

/**
 * Use case answering whether the user already answered the prompt on this version.
 */
interface HasUserInteractedWithReviewsOnCurrentVersion {
    operator fun invoke(): Boolean
}
