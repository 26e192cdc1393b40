/*
 * Builds a collapsible group header for the guest list and owns its section children. The
 * constructor points every child back at this header and registers the children as sub items.
 * bindViewHolder later counts the GuestBridge children for the header view. When both sides have a
 * group, identity rests on the group id; otherwise it rests on the sub item list and the expanded
 * flag.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.ISectionable
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestListGroupBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.GuestGroupViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup

class GuestListGroupItem(
    val guestListGroup: GuestListGroup?,
    items: List<ISectionable<*, GuestListGroupItem>>?,
    private val expanded: Boolean
) : AbstractExpandableHeaderItem<GuestGroupViewHolder, ISectionable<*, GuestListGroupItem>>() {

    init {
        // Link every sub item to this group before handing them to the base item
        items?.forEach { it.header = this }
        setSubItems(items)
        // The header always starts collapsed here, while the expanded argument only reaches the
        // view holder and equals.
        isExpanded = false
    }

    // An empty (but non-null) sub item list turns this off
    override fun isExpanded() = super.isExpanded() && (subItems == null || subItems?.isNotEmpty() == true)

    override fun getLayoutRes() = GuestGroupViewHolder.getViewType()

    override fun equals(other: Any?): Boolean {
        if (other is GuestListGroupItem) {
            // Example: an item with a group compared to one without a group falls to the else
            // branch, so the two match only when their sub item lists and expanded flags are
            // equal.
            return when {
                guestListGroup != null && other.guestListGroup != null ->
                    guestListGroup.id == other.guestListGroup.id
                else ->
                    subItems == other.subItems && expanded == other.expanded
            }
        }
        return false
    }

    /**
     * Hash follows the group id that equals compares, so equal groups share a hash.
     */
    override fun hashCode() = guestListGroup?.id?.hashCode() ?: 0

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: GuestGroupViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (adapter.getItem(position) as? GuestListGroupItem)?.let { item ->
            holder.bind(item.guestListGroup, subItems?.filterIsInstance<GuestBridge>()?.count() ?: 0, this)
        }

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = GuestGroupViewHolder(ViewHolderGuestListGroupBinding.bind(view), adapter, expanded)
}
