/*
 * Base for parent rows that own a list of ExpandableAdapterItem children, with the sub items,
 * expanded and hidden state set once in init from the constructor arguments. Binding goes to
 * bindParentView with the holder's root view, and the holder's finalize calls back into the item's
 * finalize.
 */
package net.wellavik.planner.ui.adapters.expandableadapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.UUID

abstract class ExpandableGroupItem(
    items: List<ExpandableAdapterItem> = emptyList(),
    expanded: Boolean = false,
    hidden: Boolean = false
) : AbstractExpandableHeaderItem<ExpandableGroupItem.ParentItemViewHolder, ExpandableAdapterItem>() {
    /**
     * Equality and hash use this random id, so each instance is distinct from every other.
     */
    private val stableId = UUID.randomUUID()

    init {
        setSubItems(items)
        setExpanded(expanded)
        setHidden(hidden)
    }

    override fun equals(other: Any?) = if (other is ExpandableGroupItem) this.stableId == other.stableId else false

    override fun hashCode() = stableId.hashCode()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: ParentItemViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        bindParentView(holder?.itemView, position)
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?): ParentItemViewHolder {
        return ParentItemViewHolder(view, adapter, false, ::finalize)
    }

    /**
     * Called by ExpandableAdapter's click listener when this parent's row is clicked; does nothing
     * unless overridden.
     */
    open fun onItemClick() {}

    abstract fun finalize()

    protected abstract fun bindParentView(itemView: View?, position: Int)

    class ParentItemViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?,
        isExpandable: Boolean,
        private val onFinalized: () -> Unit
    ) : eu.davidea.viewholders.ExpandableViewHolder(view, adapter, isExpandable) {
        fun finalize() {
            onFinalized()
        }
    }
}
