/*
 * Supplies dress items to an inner RecyclerView, picking per entry either a placeholder layout or
 * a normal item layout, and binds each holder with the shared title and a tap action. The list is
 * changed in place by setItems and addItem without any notify call, so the owner must refresh the
 * adapter after changing it.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesItemViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.bind
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction

data class DressesCardAdapter(
    private val items: MutableList<DressItemEntity> = ArrayList()
) : RecyclerView.Adapter<DressesItemViewHolder>() {

    var title: String? = null
    var itemClickListener: ((String) -> Unit)? = null
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private lateinit var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DressesItemViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val view = layoutInflater.inflate(viewType, parent, false)
        return DressesItemViewHolder(view)
    }

    fun setItems(items: List<DressItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // The view type is the layout resource inflated in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isEmpty) {
            LayoutIds.dressEmptyItem
        } else {
            LayoutIds.dressItem
        }
    }

    fun addItem(item: DressItemEntity) {
        items.add(item)
    }

    override fun onBindViewHolder(holder: DressesItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, title)
        // The tap handler is attached again on every bind, so a recycled view opens the url of the
        // item it now shows. The listener field is read at tap time, so assigning it later still
        // takes effect.
        holder.itemView.addAnimationWhenTapWithAction {
            this.itemClickListener?.invoke(item.url)
        }
    }

}
