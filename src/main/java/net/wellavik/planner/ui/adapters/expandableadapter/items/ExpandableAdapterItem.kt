package net.wellavik.planner.ui.adapters.expandableadapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.b
import eu.davidea.flexibleadapter.items.d
import eu.davidea.flexibleadapter.items.g
import eu.davidea.viewholders.c
import java.util.UUID

abstract class ExpandableAdapterItem : d<ExpandableAdapterItem.ExpandableItemViewHolder, ExpandableGroupItem>(null) {
    /**
     * Identity is a random UUID per instance. Two items with identical content are never equal,
     * and a rebuilt item never matches the one it replaces.
     */
    private val stableId = UUID.randomUUID()

    override fun equals(other: Any?): Boolean {
        return if (other is ExpandableAdapterItem) this.stableId == other.stableId else false
    }

    override fun hashCode(): Int {
        return stableId.hashCode()
    }

    override fun n(
        adapter: b<g<RecyclerView.d0>>?,
        holder: ExpandableItemViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every bind redraws the whole view.
        bindItemView(holder?.itemView, position)
    }

    override fun j(
        view: View?,
        adapter: b<g<RecyclerView.d0>>?
    ): ExpandableItemViewHolder {
        // The holder keeps this item's finalize, so finalizing the holder reaches the item that
        // created it.
        return ExpandableItemViewHolder(view, adapter, ::finalize)
    }

    protected abstract fun bindItemView(itemView: View?, position: Int)

    abstract fun finalize()

    class ExpandableItemViewHolder(
        view: View?,
        adapter: b<g<RecyclerView.d0>>?,
        private val onFinalized: () -> Unit
    ) : c(view, adapter) {
        fun finalize() {
            onFinalized()
        }
    }
}
