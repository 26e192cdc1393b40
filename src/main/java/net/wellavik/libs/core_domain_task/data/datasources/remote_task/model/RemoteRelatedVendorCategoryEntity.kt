/*
 * Gson model for a related vendor category box, holding a category, a button link with its text,
 * box title and subtitle, one vendor, and a tracking name. Several JSON keys are renamed through
 * @SerializedName.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteRelatedVendorCategoryEntity(
    val category: Category?,
    val buttonLink: RemoteImageOrButtonEntity?,
    @SerializedName("linkText")
    val linkTitle: String?,
    val boxTitle: String?,
    val boxSubtitle: String?,
    val vendor: RemoteVendorEntity?,
    @SerializedName("categoryTrackingName")
    val categoryNameForTracking: String?,
) {
    /**
     * The JSON keys id and icon map to categoryId and iconName, and the id here is read as an Int.
     */
    data class Category(
        @SerializedName("id")
        val categoryId: Int?,
        val title: String?,
        @SerializedName("icon")
        val iconName: String?,
    )
}
