/*
 * Placeholder row for an empty guest list that binds an optional click callback into an
 * AddGuestsViewHolder.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEmptyGuestListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.AddGuestsViewHolder

class EmptyListBridge(private val onEmptyClick: (() -> Unit)?) : AbstractFlexibleItem<AddGuestsViewHolder>() {

    override fun getLayoutRes(): Int = AddGuestsViewHolder.viewType

    /**
     * Every EmptyListBridge equals every other, whatever its callback, so rows built with
     * different callbacks still count as the same item; hashCode uses the class so that it agrees.
     */
    override fun equals(other: Any?): Boolean = other is EmptyListBridge

    override fun hashCode(): Int = EmptyListBridge::class.java.hashCode()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: AddGuestsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The callback is handed over on each bind, so the holder receives the callback of the
        // instance being bound rather than one kept from an earlier row.
        holder.bindClick(onEmptyClick)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): AddGuestsViewHolder {
        return AddGuestsViewHolder(
            ViewHolderEmptyGuestListBinding.bind(view),
            adapter
        )
    }
}
