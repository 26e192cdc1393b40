/*
 * Shows categories as expandable sticky headers, with child rows beneath them. When the adapter is
 * attached to a RecyclerView, it sets fixed behaviour flags and registers two listeners: one
 * resets a clicked category's holder, and the other reopens only the first category after each
 * data update. Item clicks reach the owner through the callback given to setOnItemClick.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.child.BudgetViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.BaseCategoryViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.ExpenseBridgeModel

class RelatedExpenseAdapter(
        items: List<ParentItem>? = null,
        private var onItemClick: ((Int) -> Unit)? = null
) : FlexibleAdapter<RelatedExpenseAdapter.ParentItem>(items) {

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun notifyItemClick(position: Int) {
        onItemClick?.invoke(position)
    }


    /**
     * Each ExpenseBridgeModel is a ParentItem, since the list is passed as the data set. The whole
     * set is replaced, and the true flag animates the change.
     */
    fun updateExpenses(newParentItems: List<ExpenseBridgeModel>) {
        updateDataSet(newParentItems, true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        configureDefaults()

        val parentAdapterItemClickListener =
            ParentClickListener(
                recyclerView = recyclerView
            )
        // These listeners are registered on each attach, after the adapter defaults are set.
        addListener(parentAdapterItemClickListener)

        addListener(object : FlexibleAdapter.OnUpdateListener {
            override fun onUpdateEmptyView(size: Int) {
                // After each update, every category is collapsed and then position 0 is expanded.
                // For example, with three categories only the first one opens.
                collapseAll()
                expand(0)
            }
        })
    }

    fun configureDefaults() {
        // Expanding one header leaves the others open, so several categories can be open at once
        // until the next update.
        setAutoCollapseOnExpand(false)
        setLongPressDragEnabled(false)
        setHandleDragEnabled(false)
        setStickyHeaders(true)
        setAutoScrollOnExpand(true)
        setSwipeEnabled(false)
    }

    /**
     * A category header that can expand. Its holder is a BaseCategoryViewHolder, and its sub-items
     * are ChildItem rows.
     */
    abstract class ParentItem : AbstractExpandableHeaderItem<BaseCategoryViewHolder, ChildItem>()

    /**
     * A row bound to a BudgetViewHolder. Its section header is an optional ParentItem.
     */
    abstract class ChildItem(parent: ParentItem? = null) : AbstractSectionableItem<BudgetViewHolder, ParentItem>(parent)

}
