/*
 * Backs one setting row: the adapter sets its title and passes a callback that only the reject
 * icon triggers, not the rest of the row.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingItemBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class StandardViewHolder(private val binding: ViewHolderEventFormSettingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var onReject: (() -> Unit)? = null

    fun setTitle(value: String) {
        binding.title.text = value
    }

    fun setOnRejectClick(onRejectClick: (() -> Unit)?) {
        onReject = onRejectClick
        // A null callback turns the icon click into a no-op.
        binding.ivReject.setSafeOnClickListener {
            onRejectClick?.invoke()
        }
    }
}
