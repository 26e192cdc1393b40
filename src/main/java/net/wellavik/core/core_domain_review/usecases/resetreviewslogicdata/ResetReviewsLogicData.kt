package net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata

/**
 * Marker interface with no members declared.
 */
interface ResetReviewsLogicData
