/*
 * Lists guest statistics in grid cells, each with a title, a plural-worded count and an icon
 * loaded from a URL. setItems replaces the rows and redraws them all; onCreateViewHolder inflates
 * the shared grid layout, and onBindViewHolder hands the row's item to the holder.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderAnalyticsGridBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.GuestStatsItem

class GuestStatsAdapter(
    private val items: MutableList<GuestStatsItem> = mutableListOf()
) : RecyclerView.Adapter<GuestStatsViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater

    fun setItems(items: List<GuestStatsItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Refreshes every row, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GuestStatsViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)
    }

    private fun GuestStatsViewHolder.bindItem(item: GuestStatsItem) {
        bindTitle(item.title)
        bindCount(item.count)
        bindIcon(item.iconUrl)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GuestStatsViewHolder {
        // The inflater is built once from the first parent's context and reused for each later
        // holder.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val view = layoutInflater.inflate(LayoutRes.analyticsGrid, parent, false)
        val binding = ViewHolderAnalyticsGridBinding.bind(view)

        return GuestStatsViewHolder(binding)
    }
}
