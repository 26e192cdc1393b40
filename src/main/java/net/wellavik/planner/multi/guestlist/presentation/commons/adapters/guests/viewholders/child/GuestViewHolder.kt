/*
 * Binds one guest row: name, selection check, a card coloured by status, and dividers. Taps on the
 * row ask the GuestListAdapter to handle the guest's ids. Taps on the check flip the selection and
 * report it through setGuestSelected, so the adapter holds selection state and the row only
 * mirrors it. Both calls take effect only when the holder's adapter is a GuestListAdapter.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestListGuestBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class GuestViewHolder(
    private val viewBinding: ViewHolderGuestListGuestBinding,
    adapter: FlexibleAdapter<*>?,
) : FlexibleViewHolder(viewBinding.root, adapter) {

    fun bindGuest(
        guest: Guest?,
        showRelatedDivider: Boolean,
        isFirst: Boolean,
        colorByStatus: Boolean,
    ) {
        viewBinding.apply {
            tvGuestName.text = "${guest?.name} ${guest?.lastName}"
            checkView.checked = guest?.isSelected ?: false
            card.setCardBackgroundColor(
                card.context.getColorCompat(
                    if (colorByStatus) {
                        when (guest?.status) {
                            Guest.Status.ATTENDING -> GuestListColorIds.attending
                            Guest.Status.DECLINED -> GuestListColorIds.declined
                            else -> GuestListColorIds.pending
                        }
                    } else android.R.color.transparent
                ),
            )
            itemView.setSafeOnClickListener {
                guest?.let { (mAdapter as? GuestListAdapter)?.notifyGuestIds(it) }
            }
            // The new checked value is the inverse of the model's isSelected, not of the view: a
            // selected guest becomes unchecked and an unselected one checked. For a null guest the
            // check is set false and nothing is reported.
            fun update() {
                checkView.checked = guest?.isSelected == false
                guest?.let {
                    (mAdapter as? GuestListAdapter)?.setGuestSelected(
                        it,
                        checkView.checked,
                    )
                }
            }
            // Interactive adapters get the debounced listener and non-interactive ones a plain
            // listener. When the adapter is not a GuestListAdapter, no check listener is set here.
            when ((mAdapter as? GuestListAdapter)?.interactive) {
                true -> checkView.setSafeOnClickListener { update() }
                false -> checkView.setOnClickListener { update() }
                else -> Unit
            }
            topDivider.setVisible(!isFirst)
            relatedDivider setVisible showRelatedDivider
        }
    }

    companion object {
        val viewType = LayoutRes.guestItem
    }
}
