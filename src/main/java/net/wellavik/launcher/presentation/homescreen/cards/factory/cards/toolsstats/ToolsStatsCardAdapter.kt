/*
 * RecyclerView adapter for the rows of the tools-stats card. It inflates each row from
 * LayoutIds.toolsStatsItem and fills it through the ToolsStatsViewHolder bind extension. The owner
 * swaps the data with setItems and must send the change notification itself. Tapping a row hands
 * that row's url and type to itemAction, which may be null; in that case the tap does nothing.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.bind
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction

data class ToolsStatsCardAdapter(private val items: MutableList<ToolsStatsItemEntity> = mutableListOf()) :
    RecyclerView.Adapter<ToolsStatsViewHolder>() {
    lateinit var layoutInflater: LayoutInflater
    var itemAction: ((String, ToolsStatsType) -> Unit)? = null

    /**
     * Replaces the contents of the adapter's own list in place, so later changes to the caller's
     * list do not show up here. It sends no notify call.
     */
    fun setItems(items: List<ToolsStatsItemEntity>) {
        this.items.run {
            clear()
            addAll(items)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ToolsStatsViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The lambda reads itemAction when the tap happens, so a listener set after binding still
        // applies. It captures this position's item.
        holder.itemView.addAnimationWhenTapWithAction {
            itemAction?.invoke(item.url, item.type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolsStatsViewHolder {
        // The inflater is taken from the first parent's context and reused for every later row.
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(LayoutIds.toolsStatsItem, parent, false)
        return ToolsStatsViewHolder(view)
    }
}
