/*
 * Holds the review-app card with its yes and no review buttons, the icon, and optional tracking
 * for each button and for showing the card.
 */
package net.wellavik.domain.homescreen.reviewapp

import net.wellavik.domain.common.model.TrackShowEntity
import net.wellavik.domain.common.model.TrackingParamsEntity

class ReviewAppEntity(
    val title: String,
    val description: String,
    val iconURL: String,
    val noReviewButtonText: String,
    val yesReviewButtonText: String,
    val noReviewTracking: TrackingParamsEntity?,
    val yesReviewTracking: TrackingParamsEntity?,
    val showTracking: TrackShowEntity?,
)
