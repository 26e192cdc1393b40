package net.wellavik.core.core_domain_review.usecases.wasdontreviewselected

/**
 * Declares no members; callers get nothing through this type.
 */
interface WasDontReviewSelected
