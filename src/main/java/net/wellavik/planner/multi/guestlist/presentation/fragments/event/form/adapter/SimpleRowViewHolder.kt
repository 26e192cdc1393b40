/*
 * Holder for the remove-event row, which runs its optional click callback when the title is
 * tapped.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingRemoveEventBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class SimpleRowViewHolder(view: ViewHolderEventFormSettingRemoveEventBinding, private val onClick: (() -> Unit)? = null) :
    RecyclerView.ViewHolder(view.root) {

    init {
        // Clears any listener the view already has before the guarded one is attached.
        view.title.setOnClickListener(null)
        view.title.setSafeOnClickListener { onClick?.invoke() }
    }
}
