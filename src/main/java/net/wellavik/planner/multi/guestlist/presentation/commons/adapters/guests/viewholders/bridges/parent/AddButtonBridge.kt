/*
 * Adapter row for a labelled action button at the parent level, handing its label and optional
 * click callback to an ActionButtonViewHolder. Unlike the child bridges, it is a plain flexible
 * item with no section header. Two buttons count as the same row only when label and callback both
 * match, and the hash adds the two parts so that equal rows hash alike.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ActionButtonBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.ActionButtonViewHolder

class AddButtonBridge(private val label: String?, private val onClick: (() -> Unit)?) : AbstractFlexibleItem<ActionButtonViewHolder>() {

    override fun getLayoutRes(): Int {
        return ActionButtonViewHolder.viewType
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AddButtonBridge -> {
                this@AddButtonBridge.label == other.label && this@AddButtonBridge.onClick == other.onClick
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A null label or callback adds 0, so a button with neither hashes to 0.
        return (label?.hashCode() ?: 0) + (onClick?.hashCode() ?: 0)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ActionButtonViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindButton(
            label,
            onClick
        )
    }

    /**
     * The view is inflated from the layout named by getLayoutRes, which must suit
     * ActionButtonBinding.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ActionButtonViewHolder {
        return ActionButtonViewHolder(
            ActionButtonBinding.bind(view),
            adapter
        )
    }
}
