package net.wellavik.core.core_domain_review.usecases.resetnumappsessions

/**
 * Use case that sets the stored app session count back to zero.
 */
interface ResetNumAppSessions {
    operator fun invoke()
}
