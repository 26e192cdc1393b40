/*
 * Holds one dress item view and fills its title text and its image from a url.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl

class DressesItemViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var title: String? = null
    private var imageUrl: String? = null

    fun setTitle(title: String?) {
        this.title = title

        // A null title leaves the previous text in place, so a recycled view can keep text from an
        // earlier item.
        title?.let {
            containerView.findViewById<TextView>(ViewIds.itemTitle)?.text = title
        }
    }

    fun setImageUrl(url: String?) {
        this.imageUrl = url

        // In the same way, a null url keeps the old image.
        url?.let {
            containerView.findViewById<ImageView>(ViewIds.itemImage)?.loadUrl(url)
        }
    }
}
