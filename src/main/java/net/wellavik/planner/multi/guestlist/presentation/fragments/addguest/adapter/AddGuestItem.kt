/*
 * Shows one guest as a checkable row in the expandable add-guest list. bindItemView wraps the
 * recycled view in a GuestListCheckBinding and passes it to bindGuest, which shows the name and
 * current check state and toggles the guest's isSelected flag on click.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter

import android.view.View
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.GuestListCheckBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class AddGuestItem(
    val guest: Guest,
    private val onGuestSelection: (Boolean) -> Unit,
) : ExpandableAdapterItem() {

    fun bindGuest(binding: GuestListCheckBinding) {
        binding.tvGuestName.text = guest.fullName

        binding.ivCheck.checked = guest.isSelected

        binding.ivCheck.setSafeOnClickListener {
            // The toggle reads the model's flag rather than the view's state, so the row and the
            // guest stay in step. onGuestSelection gets the new value only after both have been
            // updated.
            val newSelectedValue = !guest.isSelected
            binding.ivCheck.checked = newSelectedValue
            guest.isSelected = newSelectedValue
            onGuestSelection(newSelectedValue)
        }
    }

    override fun getLayoutRes(): Int = LayoutRes.guestListCheck

    override fun bindItemView(itemView: View?, position: Int) {
        itemView?.run {
            bindGuest(GuestListCheckBinding.bind(this))
        }
    }

    override fun finalize() {}
}
