/*
 * Adapts a LiveData<Header> into a non-swipeable header row. The view holder is built from
 * HeaderViewHolder's layout and is bound to the LiveData object itself rather than to a snapshot
 * of its value.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.HeaderViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

class HeaderItem(private val header: LiveData<Header>) :
    AbstractFlexibleItem<HeaderViewHolder>() {

    init {
        isSwipeable = false
    }

    override fun getLayoutRes(): Int = HeaderViewHolder.headerLayoutRes

    /**
     * Items match when their LiveData objects are equal. The adapter's diff therefore keeps a row
     * across updates that reuse the same LiveData, even when its Header value has changed.
     */
    override fun equals(other: Any?): Boolean = other is HeaderItem && header == other.header

    override fun hashCode(): Int = header.hashCode()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindHeader(header)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }
}
