/*
 * Represents the message-guests action button as a FlexibleAdapter row. It wraps the inflated view
 * in an ActionViewHolder and hands that holder the optional callback on each bind.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderMessageGuestsButtonBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.ActionViewHolder

class MessageGuestsButtonItem(private val onAction: (() -> Unit)?) : AbstractFlexibleItem<ActionViewHolder>() {

    override fun getLayoutRes() = ActionViewHolder.viewType

    /**
     * The callback is the only field, so two items are equal exactly when their callbacks are, and
     * two items without a callback are always equal.
     */
    override fun equals(other: Any?) = other is MessageGuestsButtonItem &&
            onAction == other.onAction

    /**
     * A null callback hashes to 0, which keeps callback-less items consistent with equals.
     */
    override fun hashCode() = onAction?.hashCode() ?: 0

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ActionViewHolder, position: Int, payloads: List<Any>) {
        holder.bind(onAction)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ActionViewHolder(ViewHolderMessageGuestsButtonBinding.bind(view), adapter)
}
