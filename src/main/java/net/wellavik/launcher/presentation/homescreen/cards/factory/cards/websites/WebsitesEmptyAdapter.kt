/*
 * RecyclerView adapter that shows WebsiteItemEntity rows with WebsiteCardViewHolder and reports
 * taps through onItemSelected. Items live in a private list that updateItems fills. Each bind
 * reads its item by position and attaches a tap animation that calls the listener.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsiteCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.bind
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction

data class WebsitesEmptyAdapter(private val items: MutableList<WebsiteItemEntity> = mutableListOf(),
                                var isRetina: Boolean = true) : RecyclerView.Adapter<WebsiteCardViewHolder>() {

    private var layoutInflater: LayoutInflater? = null

    var onItemSelected: ((WebsiteItemEntity) -> Unit)? = null

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    fun updateItems(items: List<WebsiteItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WebsiteCardViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is read at tap time, so a listener set after binding still fires.
        holder.itemView.addAnimationWhenTapWithAction { onItemSelected?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebsiteCardViewHolder {

        // The inflater is built once from the first parent's context and then reused.
        layoutInflater ?: run { layoutInflater = LayoutInflater.from(parent.context) }
        // isRetina is read here, so changing it affects only holders created afterwards.
        return WebsiteCardViewHolder(layoutInflater!!.inflate(LayoutIds.itemWebsiteCard, parent, false), isRetina)
    }
}
