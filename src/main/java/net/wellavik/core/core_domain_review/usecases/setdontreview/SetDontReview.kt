package net.wellavik.core.core_domain_review.usecases.setdontreview

/**
 * Use case with no members yet; its implementation only holds the repository.
 */
interface SetDontReview
