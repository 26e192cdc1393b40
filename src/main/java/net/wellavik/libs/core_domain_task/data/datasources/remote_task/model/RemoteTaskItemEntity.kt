/*
 * Holds one task item parsed by Gson from JSON, with its category and banner nested as their own
 * entities.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteCategoryEntity

/**
 * The JSON keys id, completed and overdue map to renamed properties; every field is nullable, so
 * an absent key leaves null.
 */
data class RemoteTaskItemEntity(
    @SerializedName("id")
    val taskId: Int?,
    val title: String?,
    val category: RemoteCategoryEntity?,
    val date: Long?,
    @SerializedName("completed")
    val isCompleted: Boolean?,
    @SerializedName("overdue")
    val isOverdue: Boolean?,
    val isUserDefined: Boolean?,
    val isEssential: Boolean?,
    val isPostponed: Boolean?,
    val banner: RemoteBannerEntity?
)
