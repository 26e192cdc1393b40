package net.wellavik.planner.multi.checklist.presentation.commons.models.vendors

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * A data class representing a vendor category.
 */
@Keep
data class VendorCategory(
    val categoryId: Int,
    val title: String,
    val iconName: String,
    val trackingParams: JsonElement
)
