/*
 * Backs one button row of the settings list: the adapter sets its label and passes a click
 * callback that fires when the whole row is tapped.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingButtonBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ButtonViewHolder(private val binding: ViewHolderEventFormSettingButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var onClick: (() -> Unit)? = null

    fun setActionText(value: String) {
        binding.tvAction.text = value
    }

    fun setOnRowClick(onRowClick: (() -> Unit)?) {
        onClick = onRowClick
        binding.root.setSafeOnClickListener {
            // A null callback turns the row click into a no-op.
            onRowClick?.invoke()
        }
    }
}
