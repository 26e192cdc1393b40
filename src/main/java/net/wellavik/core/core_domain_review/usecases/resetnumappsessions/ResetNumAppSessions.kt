package net.wellavik.core.core_domain_review.usecases.resetnumappsessions

/**
 * Marker interface with no members declared.
 */
interface ResetNumAppSessions
