/*
 * Single-action use case invoked like a no-argument function that returns nothing.
 */
package net.wellavik.core.core_domain_review.usecases.increasenumappsessions

interface IncreaseNumAppSessions {
    operator fun invoke()
}
