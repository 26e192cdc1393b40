/*
 * Single-action use case that callers invoke like a no-argument function returning nothing.
 */
package net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion

interface AvoidShowOnCurrentVersion {
    operator fun invoke()
}
