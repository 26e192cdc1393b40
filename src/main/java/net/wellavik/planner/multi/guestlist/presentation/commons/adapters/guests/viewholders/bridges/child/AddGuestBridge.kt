/*
 * Adapter row that shows an add-guest divider under a group, binding a compact flag and an
 * optional click callback into a ChildDividerViewHolder. It is sectionable with GuestListGroupItem
 * as its header type but starts with no header. Equality and hash both use the flag and the
 * callback, so two rows match only when both agree.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestListAddGuestBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child.ChildDividerViewHolder

class AddGuestBridge(
    private val compact: Boolean,
    private val onAddClick: (() -> Unit)?
) : AbstractSectionableItem<ChildDividerViewHolder, GuestListGroupItem>(null) {

    /**
     * FlexibleAdapter inflates the row's view from this resource, so it must be the layout that
     * ViewHolderGuestListAddGuestBinding binds in createViewHolder.
     */
    override fun getLayoutRes(): Int {
        return ChildDividerViewHolder.viewType
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AddGuestBridge -> {
                this@AddGuestBridge.compact == other.compact && this@AddGuestBridge.onAddClick == other.onAddClick
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        // Stays consistent with equals because both inputs are compared there; with compact true
        // and no callback, the result is the Boolean hash alone, 1231.
        return compact.hashCode() + (onAddClick?.hashCode() ?: 0)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ChildDividerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Binding ignores position and payloads and always pushes both stored values.
        holder.bindDivider(
            compact,
            onAddClick
        )
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ChildDividerViewHolder {
        return ChildDividerViewHolder(
            ViewHolderGuestListAddGuestBinding.bind(view),
            adapter
        )
    }
}
