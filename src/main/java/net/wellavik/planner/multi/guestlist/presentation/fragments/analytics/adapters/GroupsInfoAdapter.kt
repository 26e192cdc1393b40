/*
 * Lists guest groups, each as a bar showing that group's share of all counted guests. setItems
 * replaces the list, sums the counts into total and then refreshes, so every bind that follows
 * uses the new total as each bar's max. For counts 3, 5 and 2 the total is 10, and the middle
 * row's bar is half full.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderAnalyticsGuestGroupBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.GroupsInfoItem

class GroupsInfoAdapter(
    private val items: MutableList<GroupsInfoItem> = mutableListOf()
) : RecyclerView.Adapter<GroupStatsViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater

    // Sum of all group counts, used as the maximum of each progress bar
    private var total = 0

    fun setItems(items: List<GroupsInfoItem>) {
        this.items.clear()
        this.items.addAll(items)

        // Computed before notifyDataSetChanged so rebinding never sees the old total; with no
        // items, or with every count at 0, it is 0.
        total = items.sumBy { it.count }

        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GroupStatsViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)
    }

    private fun GroupStatsViewHolder.bindItem(item: GroupsInfoItem) {
        bindName(item.title)
        // The max goes first: a progress above the bar's current max would be clamped to it.
        bindMax(total)
        bindProgress(item.count)
        // Color.parseColor throws IllegalArgumentException if colorHex is not a valid color
        // string.
        bindColor(Color.parseColor(item.colorHex))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupStatsViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val view = layoutInflater.inflate(LayoutRes.analyticsGuestGroup, parent, false)
        val binding = ViewHolderAnalyticsGuestGroupBinding.bind(view)

        return GroupStatsViewHolder(binding)
    }
}
