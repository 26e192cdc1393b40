/*
 * Holds one vendor category, and the annotations map the JSON keys id and icon onto categoryId and
 * iconName.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.annotations.SerializedName

class RemoteVendorCategoryEntity(
    @SerializedName("id")
    val categoryId: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val iconName: String?
)
