/*
 * Feeds Deal items to a RecyclerView, building one DealCardView in code per holder. Each card's
 * action click goes to onDealClickListener with that row's deal. Items arrive only through
 * replaceItems, which replaces the list wholesale.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.DealViewHolder
import net.wellavik.planner.ui.views.deal.DealCardView

class DealAdapter(private val deals: MutableList<Deal> = mutableListOf()) :
    RecyclerView.Adapter<DealViewHolder>() {

    init {
        // Stable ids come from getItemId, so each dealId must be unique within the list.
        setHasStableIds(true)
    }

    fun replaceItems(items: List<Deal>) {
        this.deals.clear()
        this.deals.addAll(items)
        notifyDataSetChanged()
    }

    var onDealClickListener: ((Deal) -> Unit)? = null

    override fun getItemCount() = deals.size

    /**
     * Widens the Int dealId to Long, so dealId 42 gives id 42L.
     */
    override fun getItemId(position: Int): Long = deals[position].dealId.toLong()

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        val deal = deals[position]
        holder.bindDeal(deal)

        (holder.itemView as? DealCardView)?.onActionClick = { onDealClickListener?.let { it(deal) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder =
        DealViewHolder(DealCardView(parent.context))
}
