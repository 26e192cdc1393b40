/*
 * Shows one budget row inside an expandable category list. bindBudget writes the budget title into
 * the row and sets a click handler that passes the budget's id to the owning adapter. The title
 * view is looked up once, at construction, so each later bind only replaces the text and the
 * listener.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.child

import android.view.View
import android.widget.TextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class BudgetViewHolder(
    view: View?,
    adapter: FlexibleAdapter<*>?
) : FlexibleViewHolder(view, adapter) {

    private val titleView: TextView? = view?.findViewById(ViewIds.budgetTitle)

    fun bindBudget(budget: ExpenseList.Budget?) {
        titleView?.text = budget?.title
        bindClickListener(budget)
    }

    /**
     * The listener is attached to the whole row. If the budget is null, or the adapter is not a
     * RelatedExpenseAdapter, a click does nothing.
     */
    private fun bindClickListener(budget: ExpenseList.Budget?) = with(itemView) {
        setSafeOnClickListener {
            budget?.let { (mAdapter as? RelatedExpenseAdapter)?.notifyItemClick(it.budgetId) }
        }
    }

    companion object {
        val LAYOUT_RES: Int = ChecklistLayouts.budgetItem
    }
}
