/*
 * Gson maps a budget JSON object onto this class; the JSON keys id, categoryTitle, paid and
 * estimatedCost fill the differently named Kotlin properties.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

/**
 * Every property is nullable, so a key missing from the JSON leaves it null; paid and estimated
 * amounts arrive as strings, each paired with its own title.
 */
data class RemoteBudgetEntity(
    @SerializedName("id")
    val budgetId: Int?,
    val title: String?,
    @SerializedName("categoryTitle")
    val category: String?,
    val editLink: RemoteImageOrButtonEntity?,

    val paidTitle: String?,
    @SerializedName("paid")
    val paidPrice: String?,

    val estimatedCostTitle: String?,
    @SerializedName("estimatedCost")
    val estimatedCostPrice: String?
)
