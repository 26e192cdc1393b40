/*
 * Holds one vendor record parsed by Gson from JSON.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName

/**
 * The keys reviewsNumber, vendorImageURL and vendorURL map to numOfReviews, imageUrl and url;
 * every field may be null.
 */
data class RemoteVendorEntity(
    val id: Int?,
    val name: String?,
    @SerializedName("reviewsNumber")
    val numOfReviews: Int?,
    val rate: Float?,
    val location: String?,
    @SerializedName("vendorImageURL")
    val imageUrl: String?,
    @SerializedName("vendorURL")
    val url: String?
)
