/*
 * Holds vendor review display settings, defaulting to hidden, zero ratio and empty count.
 */
package net.wellavik.data.network.models.vendors

data class ProvidersVendorReview(
    var showStarsInResultsList: Boolean = false,
    var reviewsVisibleForVendor: Boolean = false,
    var reviewsRatio: Int = 0,
    var numReviews: String = ""
)
