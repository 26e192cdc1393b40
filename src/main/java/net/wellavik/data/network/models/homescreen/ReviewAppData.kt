package net.wellavik.data.network.models.homescreen

/**
 * Wrapper of the review-app card; response is null when the payload lacks it.
 */
data class ReviewAppData(
    val response: ReviewAppDataResponse?
)
