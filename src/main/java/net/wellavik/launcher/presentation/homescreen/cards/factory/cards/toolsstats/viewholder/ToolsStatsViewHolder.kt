/*
 * Row view holder for one tools-stats item. Its setters write the title, subtitle, description and
 * icon into views found by id.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds

class ToolsStatsViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {
    /**
     * A non-null value goes to setImageResource. Setting null stores null and leaves the image
     * that is already shown unchanged.
     */
    var iconRes: Int? = null
        set(value) {
            field = value
            field?.run {
                containerView.findViewById<ImageView>(ViewIds.icon)?.apply {
                    setImageResource(this@run)
                }
            }
        }

    /**
     * Each text setter looks the view up again on every call. A null text leaves the TextView
     * empty.
     */
    fun setTitle(title: String?) {
        containerView.findViewById<TextView>(ViewIds.title)?.apply {
            text = title
        }
    }

    fun setSubtitle(subtitle: String?) {
        containerView.findViewById<TextView>(ViewIds.subtitle)?.apply {
            text = subtitle
        }
    }

    fun setDescription(description: String?) {
        containerView.findViewById<TextView>(ViewIds.description)?.apply {
            text = description
        }
    }
}
