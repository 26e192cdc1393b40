/*
 * Lists searched vendor items in a RecyclerView, one inflated row per item. Each row is bound
 * through the bind extension and opens itemClickListener with its item when tapped. setItems
 * replaces the contents in place. Because this is a data class, equality and hashCode depend only
 * on the items list.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.VendorViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.bind
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction

data class KeepSearchingVendorsCardAdapter(
    private val items: MutableList<SearchedVendorItemEntity> = mutableListOf()
) : RecyclerView.Adapter<VendorViewHolder>() {

    /**
     * Built from the first parent's context and then reused for every later row.
     */
    private lateinit var layoutInflater: LayoutInflater
    var itemClickListener: ((SearchedVendorItemEntity) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        // attachToRoot is false because RecyclerView attaches the row view on its own.
        val view = layoutInflater.inflate(
            LayoutIds.keepSearchingVendorsItem,
            parent,
            false
        )
        return VendorViewHolder(view)
    }

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        items[position].let { item ->
            holder.bind(item)
            // The tap action is set again on every bind, so a reused row acts on its current item.
            // The listener is read at tap time.
            holder.itemView.addAnimationWhenTapWithAction { itemClickListener?.invoke(item) }
        }
    }

    /**
     * Clears the list, then copies the given items into the adapter's own list, so later changes
     * to the caller's list do not reach it.
     */
    fun setItems(items: List<SearchedVendorItemEntity>) {
        this.items.run {
            clear()
            addAll(items)
        }
    }
}
