/*
 * Shows a single clickable button row in a FlexibleAdapter list. bind attaches the caller's
 * callback to the whole root view, and viewType gives the layout resource for this row type.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderMessageGuestsButtonBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ActionViewHolder(
    val viewBinding: ViewHolderMessageGuestsButtonBinding,
    adapter: FlexibleAdapter<*>?
) : FlexibleViewHolder(viewBinding.root, adapter) {
    companion object {
        val viewType = LayoutRes.actionItem
    }

    fun bind(onClick: (() -> Unit)?) {
        viewBinding.root.setSafeOnClickListener {
            // A null callback leaves the row clickable but doing nothing.
            onClick?.invoke()
        }
    }
}
