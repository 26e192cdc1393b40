/*
 * Holds one recommended vendor for display; the mapper stores -1 as rating when none is given, 0
 * reviews and false for saved by default, and leaves trackingParams null when absent.
 */
package net.wellavik.domain.homescreen.recommendedvendors

import net.wellavik.domain.common.model.TrackingParamsEntity

data class RecommendedVendorItemEntity(val title: String,
                                val imageUrl: String,
                                val url: String,
                                val label: String,
                                val isMatch: Boolean,
                                val rating: Float,
                                val numReviews: Int,
                                val saved: Boolean,
                                val trackingParams: TrackingParamsEntity?)
