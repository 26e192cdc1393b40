/*
 * Defines review-specific error responses; ReviewNotSent carries an optional underlying cause.
 */
package net.wellavik.planner.features.reviews.model

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class ReviewError : ErrorResponse() {
    data class ReviewNotSent(override val cause: Throwable? = null): ReviewError()
}
