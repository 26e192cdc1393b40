package net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion

/**
 * Marker interface with no members declared.
 */
interface HasUserInteractedWithReviewsOnCurrentVersion
