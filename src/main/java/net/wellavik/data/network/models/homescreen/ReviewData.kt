/*
 * Wraps one nullable ReviewResponse under a single response field.
 */
package net.wellavik.data.network.models.homescreen

data class ReviewData(
    val response: ReviewResponse?
)
