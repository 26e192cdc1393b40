/*
 * View holder for one website row. Setting imageUrl loads the image into websiteImage, and
 * setTitle writes into websiteTitle. Both skip silently when the view is absent.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl

class WebsiteCardViewHolder(override val containerView: View, val isRetina: Boolean) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

    var imageUrl: String? = null
        set(value) {
            // A null URL is stored but leaves the current image untouched.
            field = value
            value?.let {
                containerView.findViewById<ImageView>(ViewIds.websiteImage)?.loadUrl(it)
            }
        }

    fun setTitle(text: String?) {
        containerView.findViewById<TextView>(ViewIds.websiteTitle)?.run {
            setText(text)
        }
    }
}
