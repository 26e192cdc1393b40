package net.wellavik.planner.multi.checklist.presentation.commons.models.vendors

import androidx.annotation.Keep

/**
 * A data class representing a vendor item.
 */
@Keep
data class Vendor(
    val id: Int,
    val name: String,
    val numOfReviews: Int,
    val rate: Float,
    val location: String,
    val imageUrl: String,
    val url: String
)
