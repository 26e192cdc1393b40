/*
 * Gson model for a recommended-vendors block: a title and subtitle, an optional button, lists of
 * categories and vendor items, and trackingParams. The trackingParams fields stay as raw
 * JsonElement, so any JSON shape passes through unparsed.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteRecommendedVendorsEntity(
    val title: String?,
    val subtitle: String?,
    val button: RemoteImageOrButtonEntity?,
    val categories: List<VendorCategory>?,
    val items: List<VendorItem>?,
    val trackingParams: JsonElement?,
) {
    data class VendorCategory(
        val title: String?,
        @SerializedName("categId")
        val categoryId: String?,
        @SerializedName("thumbId")
        val thumbnailId: String?,
        val trackingParams: JsonElement?,
    )

    /**
     * The JSON key numReviews maps to numOfReviews, and rating is read as a Float; each field is
     * nullable, so an absent key reads as null.
     */
    data class VendorItem(
        val title: String?,
        val image: String?,
        val url: String?,
        val location: String?,
        val match: String?,
        val rating: Float?,
        @SerializedName("numReviews")
        val numOfReviews: Int?,
        val trackingParams: JsonElement?,
    )
}
