/*
 * Single-action use case that callers run like a function with no arguments and no result.
 */
package net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion

interface MarkUserHasInteractedWithReviewsOnCurrentVersion {
    operator fun invoke()
}
