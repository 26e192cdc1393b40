/*
 * Shows an empty-state row in the inbox list by passing a title, subtitle and optional drawable to
 * the binding's secondaryInfo view, and keeps no state of its own.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.databinding.ViewInboxHomeEmptyBinding

class BasicInfoViewHolder(private val binding: ViewInboxHomeEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String, subtitle: String, drawable: Drawable?) {
        binding.secondaryInfo.apply {
            this.title = title
            this.subtitle = subtitle
            this.drawable = drawable
        }
    }
}
