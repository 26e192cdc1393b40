/*
 * Shows an expandable guest group header: a label with the guest count, an edit icon, and an arrow
 * that rotates as the group expands or collapses. bind stores the header item, and the animate
 * methods read its expanded state from it, so bind must run before them. Edit clicks go to the
 * adapter only when it is a GuestListAdapter.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import android.animation.ObjectAnimator
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.viewholders.ExpandableViewHolder
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestListGroupBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.GuestStatus
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class GuestGroupViewHolder(
    val viewBinding: ViewHolderGuestListGroupBinding,
    adapter: FlexibleAdapter<*>?,
    stickyHeader: Boolean
) : ExpandableViewHolder(viewBinding.root, adapter, stickyHeader) {
    companion object {
        private val viewType = LayoutRes.guestGroupHeader

        fun getViewType(): Int = viewType
    }

    var expandableItem: AbstractExpandableHeaderItem<GuestGroupViewHolder, *>? = null

    fun bind(guestListGroup: GuestListGroup?, guestNumber: Int, expandableItem: AbstractExpandableHeaderItem<GuestGroupViewHolder, *>?) {
        this.expandableItem = expandableItem

        viewBinding.label.also {
            // The label is chosen in order: the noId group shows the all guests text, a
            // GuestStatus group shows its status text, and any other group shows its name. The
            // count follows in parentheses, so a group named Family with 4 guests reads Family
            // (4).
            it.text = when {
                guestListGroup?.id == GuestListGroup.noId -> it.context.getString(GuestlistResourceIds.allGuests)
                guestListGroup is GuestStatus -> it.context.getString(
                    when (guestListGroup.status) {
                        Guest.Status.PENDING -> GuestlistResourceIds.statusPending
                        Guest.Status.ATTENDING -> GuestlistResourceIds.statusAttending
                        Guest.Status.DECLINED -> GuestlistResourceIds.statusDeclined
                        else -> -1
                    }
                )
                else -> guestListGroup?.name
            } + " " + "(${guestNumber})"
        }

        viewBinding.ivSectionPencil.let { iconSecondary ->
            // The edit icon is hidden while the adapter is in selection mode
            iconSecondary.setVisible(
                if (guestListGroup?.canEdit() == true) {
                    (mAdapter as? GuestListAdapter)?.selectionEnabled == false
                } else false
            )

            // The click sends the group and the count from the latest bind. A null group makes the
            // click do nothing.
            iconSecondary.setSafeOnClickListener {
                guestListGroup?.let {
                    (mAdapter as? GuestListAdapter)?.notifyGroupClick(it, guestNumber)
                }
            }
        }
    }

    fun animateExpandIcon() {
        // Nothing happens until bind sets an item. Expanded rotates the arrow from -90 to 0
        // degrees and collapsed from 0 to -90, each over 300 ms.
        expandableItem?.isExpanded?.let { isExpanded ->
            if (isExpanded) {
                ObjectAnimator.ofFloat(
                    viewBinding.firstIcon,
                    View.ROTATION,
                    -90f,
                    0f
                ).setDuration(300).start()
            } else {
                ObjectAnimator.ofFloat(
                    viewBinding.firstIcon,
                    View.ROTATION,
                    0f,
                    -90f
                ).setDuration(300).start()
            }
        }
    }

    /**
     * Only a GuestListGroupItem with at least one sub item animates, so the arrow on an empty
     * group's header stays still.
     */
    fun animateExpandIconIfParent() {
        (expandableItem as? GuestListGroupItem)?.let {
            val list = it.subItems
            if (list != null && list.isNotEmpty()) {
                animateExpandIcon()
            }
        }
    }
}
