/*
 * Refreshes the expand arrow of a tapped section row by looking up its view holder, leaving the
 * click itself to the adapter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section.ParentSectionView

class SectionClickListener(private val recyclerView: RecyclerView) : FlexibleAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int): Boolean {
        // Yields null for positions not currently laid out, and then the icon is left alone.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder is ParentSectionView) holder.updateExpandIcon()

        // Returning false tells FlexibleAdapter not to activate the clicked item.
        return false
    }
}
