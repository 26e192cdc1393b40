package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.databinding.BasicInfoPairBinding

class BasicInfoViewHolder(private val binding: BasicInfoPairBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String, subtitle: String, drawable: Drawable?) {
        binding.secondaryInfo.apply {
            // The subtitle is set after the title, inside the same apply block on secondaryInfo.
            setTitle(title).also {
                setSubtitle(subtitle)
            }
            setDrawable(drawable)
        }
    }
}
