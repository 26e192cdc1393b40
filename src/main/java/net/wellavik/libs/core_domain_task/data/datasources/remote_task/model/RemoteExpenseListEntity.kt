/*
 * Gson reads an expense list: a title, a subtitle, a link title read from the key newExpenseTitle,
 * and categories that each nest their own budgets.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName

data class RemoteExpenseListEntity(
    val title: String?,
    val subtitle: String?,
    @SerializedName("newExpenseTitle")
    val linkTitle: String?,
    val categories: List<Category>?
) {
    data class Category(
        val title: String?,
        val budgets: List<Budget>?
    )

    /**
     * Only the id and title of a budget are read here.
     */
    data class Budget(
        @SerializedName("id")
        val budgetId: Int?,
        val title: String?
    )
}
