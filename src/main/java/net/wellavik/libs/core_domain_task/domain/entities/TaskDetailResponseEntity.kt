/*
 * Bundles a task's details with its related vendor category, budget, articles, and saved,
 * recommended and multilead vendors, plus tracking info as an untyped Gson JsonElement; no field
 * has a default.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import com.google.gson.JsonElement

data class TaskDetailResponseEntity(
    val taskDetail: TaskDetailEntity,
    val relatedVendorCategory: RelatedVendorCategoryEntity,
    val relatedBudget: BudgetEntity,
    val relatedArticles: RelatedArticlesEntity,
    val savedVendors: SavedVendorsEntity,
    val recommendedVendors: RecommendedVendorsEntity,
    val searchMultileadVendors: SearchMultileadVendorsEntity,
    val trackingInfo: JsonElement
)
