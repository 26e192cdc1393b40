/*
 * Wraps a DealCardView as a list row and copies a Deal's image URL, title, description and checked
 * flag into it.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.ui.views.deal.DealCardView

class DealViewHolder(
    val view: DealCardView
) : RecyclerView.ViewHolder(view) {
    
    /**
     * Sets all four fields on each call, so a reused row keeps no leftover value for them.
     */
    fun bindDeal(deal: Deal) {
        view.imageUrl = deal.imageUrl
        view.title = deal.title
        view.description = deal.description
        view.checked = deal.isChecked
    }
}
