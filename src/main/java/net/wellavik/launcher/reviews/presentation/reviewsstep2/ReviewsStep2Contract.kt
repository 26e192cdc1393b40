/*
 * Declares the single callback a review step-two presenter uses to close its view.
 */
package net.wellavik.launcher.reviews.presentation.reviewsstep2

interface ReviewsStep2Contract {
    fun close()
}
