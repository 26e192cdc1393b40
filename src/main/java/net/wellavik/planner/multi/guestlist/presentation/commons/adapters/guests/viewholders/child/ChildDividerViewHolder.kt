/*
 * Row holder for a divider-style child row in the guest list, built on the add-guest layout
 * binding. The adapter calls bindDivider each time the row is shown, and viewType links the row to
 * its layout resource.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestListAddGuestBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ChildDividerViewHolder(
    private val viewBinding: ViewHolderGuestListAddGuestBinding,
    adapter: FlexibleAdapter<*>?,
) : FlexibleViewHolder(
    viewBinding.root, adapter,
) {

    /**
     * A null onClick still installs a listener, so the row stays tappable but the tap does
     * nothing.
     */
    fun bindDivider(hideTopDivider: Boolean, onClick: (() -> Unit)?) {
        itemView.setSafeOnClickListener { onClick?.invoke() }
        viewBinding.topDivider setVisible !hideTopDivider
    }

    companion object {
        val viewType = LayoutRes.childDividerItem
    }
}
