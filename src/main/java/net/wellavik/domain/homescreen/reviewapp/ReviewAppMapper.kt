/*
 * Converts the network ReviewAppData into a ReviewAppEntity by flattening the nested response and
 * its two buttons.
 */
package net.wellavik.domain.homescreen.reviewapp

import net.wellavik.data.network.models.homescreen.ReviewAppData
import net.wellavik.domain.common.model.toShowEntity
import net.wellavik.domain.common.model.toTrackingParamsEntity

fun ReviewAppData.toEntity(): ReviewAppEntity {
    // Each string falls back to "" when the response, or any link on its path, is null, while
    // tracking stays null; so a null response gives all-empty texts and no tracking.
    return ReviewAppEntity(
        title = response?.title.orEmpty(),
        description = response?.description.orEmpty(),
        noReviewButtonText = response?.noReviewButton?.title.orEmpty(),
        yesReviewButtonText = response?.yesReviewButton?.title.orEmpty(),
        noReviewTracking = response?.noReviewButton?.trackingParams?.toTrackingParamsEntity(),
        yesReviewTracking = response?.yesReviewButton?.trackingParams?.toTrackingParamsEntity(),
        iconURL = response?.iconURL.orEmpty(),
        showTracking = response?.trackingParams?.show?.toShowEntity()
    )
}
