/*
 * Adapter row for one guest inside a group, carrying the guest, its group position, and the
 * selection and highlight flags that a GuestViewHolder draws. Rows whose guests both have ids are
 * matched by id; other rows are matched by position and flags, which is why hashCode is fixed. The
 * selected and highlighted flags are mutable, so changing them on a row without an id changes what
 * it equals.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestListGuestBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child.GuestViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

class GuestBridge(
    val guest: Guest?,
    val groupPosition: Int,
    var selected: Boolean = false,
    var highlighted: Boolean = false,
    private val editable: Boolean = true
) : AbstractSectionableItem<GuestViewHolder, GuestListGroupItem>(null) {

    override fun getLayoutRes(): Int = GuestViewHolder.viewType

    override fun equals(other: Any?): Boolean {
        return if (other is GuestBridge) {
            // Example: ids 7 and 7 are equal even if one row is selected and the other is not. If
            // either guest or id is null, a row at groupPosition 2 matches any other GuestBridge
            // at position 2 with the same three flags, whatever guests they hold.
            if (this@GuestBridge.guest?.id != null && other.guest?.id != null) {
                this@GuestBridge.guest.id == other.guest.id
            } else {
                this@GuestBridge.groupPosition == other.groupPosition &&
                    this@GuestBridge.selected == other.selected &&
                    this@GuestBridge.highlighted == other.highlighted &&
                    this@GuestBridge.editable == other.editable
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // equals() may match by id alone or by position and flags, so only a hash shared by all
        // instances stays consistent with it.
        return GuestBridge::class.java.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: GuestViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Binding goes ahead only when the adapter holds a GuestBridge at this position, but the
        // values bound come from this instance's own fields, with editable handed over as
        // colorByStatus.
        val guestBridge = adapter.getItem(position)
        if (guestBridge is GuestBridge) {
            holder.bindGuest(
                guest,
                selected,
                highlighted,
                colorByStatus = editable
            )
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): GuestViewHolder {
        return GuestViewHolder(
            ViewHolderGuestListGuestBinding.bind(view),
            adapter
        )
    }
}
