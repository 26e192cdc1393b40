package net.wellavik.libs.core_domain_task.domain.entities

/**
 * Every property has a default, so an empty instance has blank texts and no categories, and
 * callers must handle that empty state rather than null.
 */
data class ExpenseListEntity(
    val title: String = "",
    val subtitle: String = "",
    val linkTitle: String = "",
    val categories: List<Category> = listOf(),
) {

    /**
     * A budget category that groups one or more budgets.
     *
     * @property title Category title.
     * @property budgets List of budgets in the category.
     */
    data class Category(
        val title: String,
        val budgets: List<Budget>,
    )

    /**
     * One budget within a category.
     *
     * @property budgetId Id of the budget.
     * @property title Budget title.
     */
    data class Budget(
        val budgetId: Int,
        val title: String,
    )
}
