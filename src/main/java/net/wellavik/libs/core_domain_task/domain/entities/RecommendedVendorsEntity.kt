package net.wellavik.libs.core_domain_task.domain.entities

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

/**
 * Recommended vendors module content.
 *
 * [categories] describe the vendor categories.
 * [items] describe the recommended vendors.
 * [trackingParams] contains the module-level tracking parameters.
 */
data class RecommendedVendorsEntity(
    val title: String = "",
    val subtitle: String = "",
    val button: ImageOrButtonEntity = ImageOrButtonEntity(),
    val categories: List<VendorCategory> = listOf(),
    val items: List<VendorItem> = listOf(),
    val trackingParams: JsonElement = JsonObject(),
) {
    /**
     * Vendor category.
     *
     * [thumbnailId] is the id of the category thumbnail.
     * [trackingParams] contains the tracking parameters for this category.
     */
    data class VendorCategory(
        val title: String,
        val categoryId: String,
        val thumbnailId: String,
        val trackingParams: JsonElement,
    )

    /**
     * Recommended vendor item.
     *
     * [trackingParams] contains the tracking parameters for this vendor.
     */
    data class VendorItem(
        val title: String,
        val image: String,
        val url: String,
        val location: String,
        val match: String,
        val rating: Float,
        val numOfReviews: Int,
        val trackingParams: JsonElement,
    )
}
