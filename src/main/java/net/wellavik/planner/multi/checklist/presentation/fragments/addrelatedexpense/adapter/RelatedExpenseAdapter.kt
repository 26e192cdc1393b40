package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.a
import eu.davidea.flexibleadapter.items.d
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.child.BudgetViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.BaseCategoryViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.ExpenseBridgeModel

/**
 * Two-level adapter: ParentItem categories expand to ChildItem budget rows.
 */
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
     * Replaces the whole item list with the given models in one call.
     */
    fun updateExpenses(newParentItems: List<ExpenseBridgeModel>) {
        k2(newParentItems, true)
    }

    /**
     * Defaults and listeners are applied on attach, when a RecyclerView exists for
     * ParentClickListener to look up view holders.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        configureDefaults()

        val parentAdapterItemClickListener =
            ParentClickListener(
                recyclerView = recyclerView
            )
        n0(parentAdapterItemClickListener)

        // This listener's callback collapses items and then scrolls or moves to position zero.
        n0(object : FlexibleAdapter.s {
            override fun a(position: Int) {
                C0()
                J0(0)
            }
        })
    }

    fun configureDefaults() {
        X1(false)
        b2(false)
        Z1(false)
        d2(true)
        Y1(true)
        f2(false)
    }

    abstract class ParentItem : a<BaseCategoryViewHolder, ChildItem>()

    abstract class ChildItem(parent: ParentItem) : d<BudgetViewHolder, ParentItem>(parent)

}
