package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.launcher.commons.entities.ProvidersFilter
import net.wellavik.launcher.presentation.screens.providers.commons.model.ProvidersFilterGroup
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter
import uy.com.casamiento.launcher.R

/**
 * Adapter for filter groups that expand to list their filters; each group row shows the group name
 * and which filter is selected.
 */
class FilterGroupAdapter(private val presenter: FiltersPresenter, groups: List<ExpandableGroup<*>>) : ExpandableRecyclerViewAdapter<FilterGroupViewHolder, FilterViewHolder>(groups) {

  override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): FilterGroupViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.filters_item_list_group_filter, parent, false)
    return FilterGroupViewHolder(view)
  }

  override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.filters_item_list_filter, parent, false)
    return FilterViewHolder(presenter, view)
  }

  /** Opens the group at this index (the group of the current selection). */
  fun selectGroup(index: Int) {
    groups.getOrNull(index)?.let { if (!isGroupExpanded(it)) toggleGroup(it) }
  }

  override fun onBindGroupViewHolder(holder: FilterGroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
    // Name of the filter currently selected in this group, if any
    var selectedFilterName: String? = null
    // A cast failure on an item not of type ProvidersFilter is logged and ends the scan, leaving
    // no selected name.
    try {
      for (o in group.items) {
        val filter = o as ProvidersFilter
        // current is nullable, so only an explicit true counts; the first such filter wins.
        if (filter.current == true) {
          selectedFilterName = filter.name
          break
        }
      }
    } catch (t: Throwable) {
      t.printStackTrace()
    }
    // An empty string means nothing is selected; the group holder hides the selection label in
    // that case.
    holder.bindGroup(group as ProvidersFilterGroup, selectedFilterName ?: "")
  }

  override fun onBindChildViewHolder(holder: FilterViewHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
    if (group is ProvidersFilterGroup) {
      // Children are bound only while the group's isExpanded flag is false, so the same flag
      // drives the inverted header layout in FilterGroupViewHolder.
      if (group.isExpanded.not()) {
        // The last child gets a rounded bottom border to close the group's outline.
        holder.bind(group.items[childIndex] as ProvidersFilter, group.itemCount - 1 == childIndex)
      }
    }
  }
}
