/*
 * Labelled pair of nullable integers, held as the summary of a ReviewResponse.
 */
package net.wellavik.data.network.models.homescreen

data class ReviewResume(
    val label: String?,
    val value1: Int?,
    val value2: Int?
)
