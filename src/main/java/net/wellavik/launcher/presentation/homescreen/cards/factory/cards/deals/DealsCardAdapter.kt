/*
 * Backs a RecyclerView of deal cards with a mutable list of DealItemEntity. Each row is a
 * DealItemViewHolder wrapping a new DealCardView, and its action click reports the item id through
 * onItemSelected. List edits here never notify the RecyclerView, so callers must send the matching
 * notify call themselves.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealItemViewHolder
import net.wellavik.planner.ui.views.deal.DealCardView

data class DealsCardAdapter(
    val items: MutableList<DealItemEntity> = mutableListOf()
) : RecyclerView.Adapter<DealItemViewHolder>() {

    var onItemSelected: ((id: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealItemViewHolder =
        DealItemViewHolder(DealCardView(parent.context))

    override fun onBindViewHolder(holder: DealItemViewHolder, position: Int) {
        with(items[position]) {
            holder.bindDeal(this)
            (holder.itemView as? DealCardView)?.let {
                // The lambda reads onItemSelected only when clicked, so a callback set after
                // binding still applies.
                it.onActionClick = { onItemSelected?.invoke(id) }
            }
        }
    }

    override fun getItemCount() = items.size

    fun replaceItems(items: List<DealItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun findItemById(id: Int): DealItemEntity? = items.find { it.id == id }

    fun removeItemById(id: Int) {
        val itemIndex = indexOfItemById(id)
        // indexOfFirst gives -1 for an unknown id, so that case changes nothing.
        if (itemIndex >= 0) items.removeAt(itemIndex)
    }

    fun indexOfItemById(id: Int) = items.indexOfFirst { it.id == id }
}
