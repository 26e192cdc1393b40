/*
 * Builds the filter-chip header row of a FlexibleAdapter list. It holds the live filter names, the
 * selected filter, the selected task status filter and two callbacks, and passes all of them to a
 * FilterChipsViewHolder on each bind. The item keeps the LiveData objects themselves rather than
 * copies of their values, so the holder reads the current values when it binds.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.FilterChipsViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter

class FilterHeaderItem(
    val filterList: LiveData<List<String>>,
    val selectedFilter: LiveData<String>,
    val checkedChangeListener: CompoundButton.OnCheckedChangeListener?,
    val selectedTaskStatusFilter: LiveData<ChecklistFilter>,
    val onClear: (() -> Unit)?
) :
    AbstractFlexibleItem<FilterChipsViewHolder>() {
    init {
        // Only task rows can be swiped.
        isSwipeable = false
    }

    override fun getLayoutRes(): Int {
        return FilterChipsViewHolder.filterLayoutRes
    }

    /**
     * Two headers are equal only when they share the same LiveData objects and callback instances.
     * The values inside the LiveData are not compared, so a change in the filter names alone does
     * not make the items differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FilterHeaderItem) {
            this.filterList == other.filterList &&
                    this.selectedFilter == other.selectedFilter &&
                    this.checkedChangeListener == other.checkedChangeListener &&
                    this.selectedTaskStatusFilter == other.selectedTaskStatusFilter &&
                    this.onClear == other.onClear
        } else false
    }

    /**
     * A null listener or clear callback adds 0 to the sum, because Kotlin's hashCode on a null
     * receiver returns 0.
     */
    override fun hashCode(): Int {
        return this.filterList.hashCode() + this.selectedFilter.hashCode() +
                this.checkedChangeListener.hashCode() + this.selectedTaskStatusFilter.hashCode() +
                this.onClear.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FilterChipsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The holder receives the nullable callbacks unchanged, so it sees the same null the item
        // was built with.
        holder.bindFilters(
            filterList,
            selectedFilter,
            checkedChangeListener,
            selectedTaskStatusFilter,
            onClear
        )
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FilterChipsViewHolder {
        return FilterChipsViewHolder(view, adapter)
    }
}
