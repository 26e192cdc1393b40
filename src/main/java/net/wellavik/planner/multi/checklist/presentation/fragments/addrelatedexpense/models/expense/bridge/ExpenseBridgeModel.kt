/*
 * Turns one expense category into a parent row of the related-expense list, with that category's
 * budgets as its child rows. The header flag or a missing category selects the header layout and
 * holder; any other category gets the footer layout and holder. Binding passes the category and
 * the model to the matching holder. Rows are identified by category title alone.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.BaseCategoryViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.CategoryFooterViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.CategoryHeaderViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

class ExpenseBridgeModel(
        val category: ExpenseList.Category? = null,
        private val isHeader: Boolean = false
) : RelatedExpenseAdapter.ParentItem() {

    init {
        // The children are built once, here, from the category's budgets. A null category or null
        // budget list passes null, and a later change to the category does not rebuild them.
        setSubItems(category?.budgets?.map { it.toBudgetItem() })
        // Every parent is marked expanded when it is constructed, so the budgets show without
        // a tap.
        isExpanded = true
    }

    private fun ExpenseList.Budget.toBudgetItem(): BudgetBridgeModel {
        return BudgetBridgeModel(this)
    }

    /**
     * For example, ExpenseBridgeModel() with no arguments has a null category and uses the header
     * layout, and so does any model built with isHeader = true. Only a non-header model with a
     * category uses the footer layout.
     */
    override fun getLayoutRes(): Int = when {
        isHeader -> CategoryHeaderViewHolder.LAYOUT_RES
        category == null -> CategoryHeaderViewHolder.LAYOUT_RES
        else -> CategoryFooterViewHolder.LAYOUT_RES
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): BaseCategoryViewHolder {
        // These branches must stay in step with getLayoutRes, so each layout gets the holder type
        // built for it.
        return when {
            isHeader -> CategoryHeaderViewHolder(view, adapter)
            category == null -> CategoryHeaderViewHolder(view, adapter)
            else -> CategoryFooterViewHolder(view, adapter)
        }
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: BaseCategoryViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        (adapter?.getItem(position) as? ExpenseBridgeModel)?.apply {
                    // Inside apply, the bare category resolves to the item fetched at this
                    // position, while this@ExpenseBridgeModel names the model whose bindViewHolder
                    // is running.
                    when (holder) {
                        is CategoryFooterViewHolder -> {
                            holder.bindCategory(category, this@ExpenseBridgeModel)
                        }
                        is CategoryHeaderViewHolder -> {
                            holder.bindCategory(category, this@ExpenseBridgeModel)
                        }
                        else -> {

                        }
                    }
                }
    }

    /**
     * Two categories with the same title are equal even if their budgets differ. Two null titles
     * are also equal and hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ExpenseBridgeModel) {
            category?.title == other.category?.title
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return category?.title.hashCode()
    }
}
