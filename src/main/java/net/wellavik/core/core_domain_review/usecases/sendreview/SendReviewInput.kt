/*
 * Review payload handed to SendReview; @Keep stops code shrinking from renaming or removing it.
 */
package net.wellavik.core.core_domain_review.usecases.sendreview

import androidx.annotation.Keep

@Keep
data class SendReviewInput(
    val review: String = "1",
    val comments: String,
    val userId: String,
    val appVersion: String,
    val system: String,
    val model: String,
    val deviceToken: String
)
