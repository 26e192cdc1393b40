/*
 * Lists menu statistics in the same grid cell layout as the guest statistics, but binds only a
 * title and a count per item. setItems swaps the backing list and redraws every row; holders are
 * inflated with a single inflater kept from the first parent.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderAnalyticsGridBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.MenuInfoItem

class MenuInfoAdapter(
    private val items: MutableList<MenuInfoItem> = mutableListOf()
) : RecyclerView.Adapter<MenuViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater

    fun setItems(items: List<MenuInfoItem>) {
        // Clear then addAll keeps this adapter's list instance and replaces its contents.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)
    }

    /**
     * No icon is bound here; each cell keeps the placeholder MenuViewHolder sets when it is
     * created.
     */
    private fun MenuViewHolder.bindItem(item: MenuInfoItem) {
        bindTitle(item.title)
        bindCount(item.count)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val view = layoutInflater.inflate(LayoutRes.analyticsGrid, parent, false)
        val binding = ViewHolderAnalyticsGridBinding.bind(view)

        return MenuViewHolder(binding)
    }
}
