/*
 * Bundles a task's detail with its related vendor, budget, article and vendor-list sections in one
 * Gson-read response.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.JsonElement

/**
 * trackingInfo stays a raw JsonElement, so no fixed shape is imposed on it.
 */
data class RemoteTaskDetailResponseEntity(
    val taskDetail: RemoteTaskDetailEntity?,
    val relatedVendorCategory: RemoteRelatedVendorCategoryEntity?,
    val relatedBudget: RemoteBudgetEntity?,
    val relatedArticles: RemoteRelatedArticlesEntity?,
    val savedVendors: RemoteSavedVendorsEntity?,
    val recommendedVendors: RemoteRecommendedVendorsEntity?,
    val searchMultileadVendors: RemoteSearchMultileadVendorsEntity?,
    val trackingInfo: JsonElement?
)
