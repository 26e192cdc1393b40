/*
 * Adapter for the album list that owns its item list and creates every holder from one layout.
 * Contents are swapped through replaceItems, which does not notify, so the caller must call
 * notifyDataSetChanged afterward.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction

/**
 * As a data class, its equality and hashCode follow only the items list.
 */
data class GuestsAppAlbumAdapter(
    private val items: MutableList<GuestsAppItemEntity> = mutableListOf()
) : RecyclerView.Adapter<GuestsAppAlbumViewHolder>() {

    private var layoutInflater: LayoutInflater? = null
    private var itemClickListener: ((String) -> Unit)? = null

    fun replaceItems(items: List<GuestsAppItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun setItemClickListener(listener: ((String) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun getItemClickListener() = itemClickListener

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A tap on the item's image reports appLink, and a tap on the whole item view reports url.
     * Both read the listener at tap time, so a listener set after binding still applies.
     */
    override fun onBindViewHolder(holder: GuestsAppAlbumViewHolder, position: Int) {
        with(items[position]) {
            holder.bind(card = this) {
                itemClickListener?.invoke(appLink)
            }
            holder.itemView.addAnimationWhenTapWithAction {
                itemClickListener?.invoke(url)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestsAppAlbumViewHolder =
        GuestsAppAlbumViewHolder(
            containerView = (layoutInflater ?: LayoutInflater.from(parent.context).also {
                layoutInflater = it
            }).inflate(LayoutIds.GUESTS_APP_ALBUM_IMAGE, parent, false))
}
