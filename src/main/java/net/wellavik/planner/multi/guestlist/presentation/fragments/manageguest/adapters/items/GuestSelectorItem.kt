/*
 * Expandable group row that hosts the guest selector list. Each parent bind attaches the same
 * supplied GuestSelectorAdapter to the row's recycler, so that adapter, not this item, owns the
 * list content.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.view.View
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestRecyclerBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorAdapter
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem

internal class GuestSelectorItem(
    val adapter: GuestSelectorAdapter,
) : ExpandableGroupItem() {

    override fun getLayoutRes(): Int = R.layout.item_manage_guest_selector

    override fun bindParentView(view: View?, position: Int) {
        view?.let { GuestRecyclerBinding.bind(it) }?.let {
            bindRecycler(it)
        }
    }

    private fun bindRecycler(binding: GuestRecyclerBinding) {
        binding.rvHolderGuestListSelector.adapter = adapter
    }

    /**
     * Left empty because this item stores no binding to release.
     */
    override fun finalize() {
    }
}
