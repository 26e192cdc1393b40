/*
 * Row holder for the empty guest list state. Its only behaviour is forwarding taps on the
 * add-guests button to the callback given to bindClick.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEmptyGuestListBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class AddGuestsViewHolder(
    private val viewBinding: ViewHolderEmptyGuestListBinding,
    adapter: FlexibleAdapter<*>,
) : FlexibleViewHolder(viewBinding.root, adapter) {

    /**
     * A null onClick leaves the button tappable but without effect.
     */
    fun bindClick(onClick: (() -> Unit)?) {
        viewBinding.btAddGuests setSafeOnClickListener {
            onClick?.invoke()
        }
    }

    companion object {
        val viewType = LayoutRes.addGuestsItem
    }
}
