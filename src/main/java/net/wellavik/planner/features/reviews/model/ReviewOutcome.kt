/*
 * Lists review results shown as content; ReviewSent marks a successful send.
 */
package net.wellavik.planner.features.reviews.model

sealed class ReviewOutcome {
    object ReviewSent : ReviewOutcome()
}
