/*
 * Gson-parsed search-multilead vendors block: the JSON key "imageURL" fills imageUrl, and any
 * absent key leaves its field null.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteSearchMultileadVendorsEntity(
    val title: String?,
    val link: RemoteImageOrButtonEntity?,
    @SerializedName("imageURL")
    val imageUrl: String?,
)
