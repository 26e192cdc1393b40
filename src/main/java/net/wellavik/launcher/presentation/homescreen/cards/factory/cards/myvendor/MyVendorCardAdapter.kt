/*
 * Shows vendor team items in a RecyclerView, inflating one fixed item layout per holder and
 * reporting a tapped row's item through the optional onItemSelected callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.MyVendorViewHolder

data class MyVendorCardAdapter(
    private val items: MutableList<VendorTeamItemEntity> = mutableListOf(),
    private val onItemSelected: ((VendorTeamItemEntity) -> Unit)? = null
) : RecyclerView.Adapter<MyVendorViewHolder>() {

    /**
     * Created once from the first parent's context and reused for every later holder.
     */
    lateinit var layoutInflater: LayoutInflater

    fun setItems(items: List<VendorTeamItemEntity>) {
        // Replaces the contents in place on the same list; no change notification is sent from
        // here.
        this.items.clear()
        this.items.addAll(items)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MyVendorViewHolder, position: Int) {
        val item = items[position]

        bind(holder, item)

        // The listener captures the item bound at this position, so a rebound holder reports its
        // new item; with no callback a tap does nothing.
        holder.itemView.setOnClickListener {
            onItemSelected?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVendorViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val view = layoutInflater.inflate(LayoutIds.myVendorItem, parent, false)
        return MyVendorViewHolder(view)
    }
}
