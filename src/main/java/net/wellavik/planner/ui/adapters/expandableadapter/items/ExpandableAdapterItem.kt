/*
 * Base for child rows: binding is handed to bindItemView with the holder's root view, and each
 * created holder keeps a reference back to this item's finalize, so holder.finalize() reaches the
 * item's cleanup.
 */
package net.wellavik.planner.ui.adapters.expandableadapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.UUID

abstract class ExpandableAdapterItem : AbstractSectionableItem<ExpandableAdapterItem.ExpandableItemViewHolder, ExpandableGroupItem>(null) {
    /**
     * Random per instance, so equals and hashCode treat two items as equal only when they share
     * this id, never because their content matches.
     */
    private val stableId = UUID.randomUUID()

    override fun equals(other: Any?): Boolean {
        return if (other is ExpandableAdapterItem) this.stableId == other.stableId else false
    }

    override fun hashCode(): Int {
        return stableId.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: ExpandableItemViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are not passed on, so partial rebinds get the same call as full ones.
        bindItemView(holder?.itemView, position)
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): ExpandableItemViewHolder {
        return ExpandableItemViewHolder(view, adapter, ::finalize)
    }

    protected abstract fun bindItemView(itemView: View?, position: Int)

    abstract fun finalize()

    class ExpandableItemViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?,
        private val onFinalized: () -> Unit
    ) : FlexibleViewHolder(view, adapter) {
        fun finalize() {
            onFinalized()
        }
    }
}
