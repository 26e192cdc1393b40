/*
 * Category header row that is built as not selectable and ignores binding completely. Its content
 * therefore comes only from its layout resource.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent

import android.view.View

import eu.davidea.flexibleadapter.FlexibleAdapter

import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

class CategoryHeaderViewHolder(
    view: View?,
    adapter: FlexibleAdapter<*>?
) : BaseCategoryViewHolder(view, adapter, isSelectable = false) {

    /**
     * Overridden to skip the base title lookup. Both the category and the parent item are unused
     * here.
     */
    override fun bindCategory(
        category: ExpenseList.Category?,
        item: RelatedExpenseAdapter.ParentItem?
    ) {
        /** nothing */
    }

    companion object {
        val LAYOUT_RES: Int = ChecklistLayouts.categoryHeaderItem
    }
}
