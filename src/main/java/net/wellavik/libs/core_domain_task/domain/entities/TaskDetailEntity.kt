/*
 * Holds one task's details, with a default for every field so an instance can be built with no
 * arguments. Two nested enums say which related vendor-category or budget section applies. Each
 * constant carries an integer code that is read back through fromInt, and Gson maps the lowercase
 * serialized names to the constants.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import com.google.gson.annotations.SerializedName

import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.CategoryEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.PeriodEntity

data class TaskDetailEntity(
    val taskId: Int = 0,
    val title: String = "",
    val description: String = "",
    val note: String = "",
    val category: CategoryEntity = CategoryEntity(),
    val date: Long = 0,
    val period: PeriodEntity = PeriodEntity(),
    val banner: BannerEntity = BannerEntity(),
    val isCompleted: Boolean = false,
    val isUserDefined: Boolean = false,
    val isEssential: Boolean = false,
    val isPostponement: Boolean = false,
    val overdue: Boolean = false,
    val relatedVendorCategoryState: VendorCategoryState = VendorCategoryState.NONE,
    val relatedBudgetState: BudgetState = BudgetState.NONE
) {
    /**
     * The integer code is private, so outside code can convert from it only through fromInt; for
     * example, fromInt(3) yields VENDOR.
     */
    enum class VendorCategoryState(private val value: Int) {
        @SerializedName("none") NONE(0),
        @SerializedName("button") BUTTON(1),
        @SerializedName("category") CATEGORY(2),
        @SerializedName("vendor") VENDOR(3);

        companion object {
            // Unknown values fall back to NONE
            fun fromInt(value: Int) = VendorCategoryState.values().firstOrNull { it.value == value } ?: NONE
        }
    }

    /**
     * Uses the same codes as VendorCategoryState but has no vendor entry, so fromInt(3) returns
     * NONE here.
     */
    enum class BudgetState(private val value: Int) {
        @SerializedName("none") NONE(0),
        @SerializedName("button") BUTTON(1),
        @SerializedName("category") CATEGORY(2);

        companion object {
            // Unknown values fall back to NONE
            fun fromInt(value: Int) = BudgetState.values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
