/*
 * Holder for one album image that keeps a click action and the last image url it was given.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl

class GuestsAppAlbumViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var imageUrl: String? = null
    private var clickAction: (() -> Unit)? = null

    init {
        // Registered once; the listener reads clickAction at click time, so rebinding only swaps
        // the action.
        containerView.findViewById<ImageView>(ViewIds.GUESTS_ALBUM_IMAGE)?.setOnClickListener { clickAction?.invoke() }
    }

    fun getClickAction() = clickAction

    fun setClickAction(action: (() -> Unit)?) {
        clickAction = action
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        // A null url loads nothing, leaving any image from an earlier bind in place.
        this.imageUrl?.let {
            containerView.findViewById<ImageView>(ViewIds.GUESTS_ALBUM_IMAGE)?.loadUrl(url = it)
        }
    }
}
