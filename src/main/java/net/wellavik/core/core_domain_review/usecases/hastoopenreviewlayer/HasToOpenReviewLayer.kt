package net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer

/**
 * Marker interface with no members, so callers cannot invoke it yet.
 */
interface HasToOpenReviewLayer
