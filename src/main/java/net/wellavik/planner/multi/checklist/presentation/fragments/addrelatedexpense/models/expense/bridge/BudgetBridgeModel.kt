/*
 * Wraps one budget as a child row of the related-expense list: it supplies the budget layout,
 * creates the budget view holder and hands that holder the budget to show. Equality and hash code
 * use only the budget id, so two models for the same id count as the same row. A null budget or id
 * compares equal to another null id and hashes to 0.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.child.BudgetViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

class BudgetBridgeModel(val budget: ExpenseList.Budget?) : RelatedExpenseAdapter.ChildItem() {

    override fun getLayoutRes(): Int = BudgetViewHolder.LAYOUT_RES

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): BudgetViewHolder {
        return BudgetViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BudgetViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // The budget is read from the adapter's item at this position, not from this instance. If
        // that item is missing or not a budget model, nothing is bound.
        val item =
                adapter?.getItem(position) as? BudgetBridgeModel
        item?.let { holder?.bindBudget(it.budget) }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is BudgetBridgeModel) {
            budget?.budgetId == other.budget?.budgetId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return budget?.budgetId.hashCode()
    }
}
