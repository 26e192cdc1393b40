/*
 * Holds one task's detail as Gson reads it from the remote source, including its nested category,
 * period and banner entities.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteCategoryEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemotePeriodEntity

/**
 * Every field is nullable because Gson leaves absent keys null; "id" and "completed" are renamed,
 * and both state fields are var, so they can be reassigned after parsing.
 */
data class RemoteTaskDetailEntity(
    @SerializedName("id")
    val taskId: Int?,
    val title: String?,
    val description: String?,
    val note: String?,
    val category: RemoteCategoryEntity?,
    val date: Long?,
    val period: RemotePeriodEntity?,
    val banner: RemoteBannerEntity?,
    @SerializedName("completed")
    val isCompleted: Boolean?,
    val isUserDefined: Boolean?,
    val isEssential: Boolean?,
    val isPostponement: Boolean?,
    val overdue: Boolean?,
    var relatedVendorCategoryState: Int?,
    var relatedBudgetState: Int?,
)
