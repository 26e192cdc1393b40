/*
 * Common base for the category rows of the expandable list. It builds on the library's expandable
 * holder and exposes the row as containerView. When bound, it writes the category title into the
 * categoryTitle view by default. Subclasses may override bindCategory, and reset, which does
 * nothing here.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent

import android.view.View
import android.widget.TextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.ExpandableViewHolder

import kotlinx.android.extensions.LayoutContainer

import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

abstract class BaseCategoryViewHolder(
    view: View?,
    adapter: FlexibleAdapter<*>?,
    isSelectable: Boolean = true
) : ExpandableViewHolder(view, adapter, isSelectable), LayoutContainer {

    override val containerView: View? = view

    open fun bindCategory(
        category: ExpenseList.Category?,
        item: RelatedExpenseAdapter.ParentItem?
    ) {
        // The view is looked up on every bind. A null category clears the text.
        containerView?.findViewById<TextView>(ViewIds.categoryTitle)?.text = category?.title
    }

    open fun reset() {}
}
