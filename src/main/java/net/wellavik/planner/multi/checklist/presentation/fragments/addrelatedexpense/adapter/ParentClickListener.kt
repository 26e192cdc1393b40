/*
 * Calls reset on a clicked row's holder when that holder is a BaseCategoryViewHolder.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.BaseCategoryViewHolder

class ParentClickListener(private val recyclerView: RecyclerView) : FlexibleAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int): Boolean {
        // The lookup returns null for a row that is not laid out, and the type check then skips
        // it.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder is BaseCategoryViewHolder) {
            holder.reset()
        }
        // Returning false tells FlexibleAdapter not to activate the clicked item.
        return false
    }
}
