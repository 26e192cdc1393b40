/*
 * Models the data behind a task detail screen: the task itself plus the sections around it, namely
 * a related vendor category, a budget, related articles, and saved, recommended and
 * multilead-search vendors. Nested classes give each section its own titles and ImageOrButton
 * link, and tracking data stays as raw Gson JsonElement values so its shape is left open.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model

import androidx.annotation.Keep

import com.google.gson.JsonElement

import net.wellavik.planner.multi.checklist.presentation.commons.models.Article
import net.wellavik.planner.multi.checklist.presentation.commons.models.Budget
import net.wellavik.planner.multi.checklist.presentation.commons.models.ImageOrButton
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.RecommendedVendor
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.Vendor
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory

@Keep
data class TaskDetailResponse(
    var taskDetail: TaskDetail,
    val relatedVendorCategory: RelatedVendorCategory,
    val relatedBudget: Budget,
    val relatedArticles: RelatedArticles,
    val savedVendors: SavedVendors,
    val recommendedVendors: RecommendedVendors,
    val searchMultileadVendors: SearchMultileadVendors,
    val trackingInfo: JsonElement
) {
    /**
     * vendor holds a single Vendor, unlike the list in SavedVendors.
     */
    @Keep
    data class RelatedVendorCategory(
        val id: Int,
        val title: String,
        val nameForTracking: String,
        val iconName: String,
        val buttonLink: ImageOrButton,
        val linkTitle: String,
        val boxTitle: String,
        val boxSubtitle: String,
        val vendor: Vendor
    )

    /**
     * articles falls back to an empty list only when the class is built from Kotlin without that
     * argument.
     */
    @Keep
    data class RelatedArticles(
        val title: String,
        val viewAll: ImageOrButton,
        val articles: List<Article> = emptyList()
    )

    @Keep
    data class RecommendedVendors(
        val title: String,
        val subtitle: String,
        val button: ImageOrButton,
        val categories: List<VendorCategory>,
        val items: List<RecommendedVendor>,
        val trackingParams: JsonElement
    )

    @Keep
    data class SavedVendors(
        val title: String,
        val link: ImageOrButton,
        val vendors: List<Vendor>
    )


    @Keep
    data class SearchMultileadVendors(
        val title: String,
        val link: ImageOrButton,
        val imageUrl: String
    )
}
