/*
 * Holds the full state of one checklist task. The fields note, isCompleted and relatedBudgetState
 * are var, so they can change after loading, while the others stay fixed. The nested enums are
 * read from lowercase JSON strings through Gson's SerializedName, and @Keep stops shrinking from
 * removing the names Gson relies on.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskDetail(val taskId: Int,
                      val title: String,
                      val description: String,
                      var note: String,
                      val category: Category,
                      val date: Long,
                      val period: Period,
                      val banner: Banner,
                      var isCompleted: Boolean,
                      val isUserDefined: Boolean,
                      val isEssential: Boolean,
                      val isPostponement: Boolean,
                      val overdue: Boolean,
                      val relatedVendorCategoryState: VendorCategoryState,
                      var relatedBudgetState: BudgetState) {
    /**
     * Each constant is read from and written as the lowercase string in its SerializedName.
     */
    @Keep
    enum class VendorCategoryState {
        @SerializedName("none")
        NONE,
        @SerializedName("button")
        BUTTON,
        @SerializedName("category")
        CATEGORY,
        @SerializedName("vendor")
        VENDOR
    }

    /**
     * Uses the same strings as VendorCategoryState, except that it has no vendor constant.
     */
    @Keep
    enum class BudgetState {
        @SerializedName("none")
        NONE,
        @SerializedName("button")
        BUTTON,
        @SerializedName("category")
        CATEGORY
    }
}
