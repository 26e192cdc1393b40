/*
 * Copies the library's group expand and collapse callbacks into each FilterGroup's isExpanded
 * LiveData: true after expanding, false after collapsing.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.adapter

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup

class ExpandStateListener : GroupExpandCollapseListener {

    // Group collapsed
    override fun onGroupCollapsed(group: ExpandableGroup<*>) {
        // The cast throws ClassCastException for any group that is not a FilterGroup.
        val filterExpandableGroupLive = group as FilterGroup
        filterExpandableGroupLive.isExpanded.postValue(false)
    }

    // Group expanded
    override fun onGroupExpanded(group: ExpandableGroup<*>) {
        val filterExpandableGroupLive = group as FilterGroup
        filterExpandableGroupLive.isExpanded.postValue(true)
    }
}
