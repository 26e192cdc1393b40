package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

/**
 * The icon and url default to empty, while categoryId and name are required.
 */
@Keep
data class VendorSearchCategory(
    val categoryId: Int,
    val name: String,
    val icon: String = "",
    val url: String = ""
)
