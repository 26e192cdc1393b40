package net.wellavik.launcher.presentation.vendors.filters.expanded.adapter

import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup

class ExpandStateListener : com.thoughtbot.expandablerecyclerview.listeners.b {

    // Group collapsed
    override fun a(group: com.thoughtbot.expandablerecyclerview.models.a<*>) {
        val filterExpandableGroupLive = group as FilterExpandedGroup
        // postValue sends the change to observers on the main thread, so it reaches them later,
        // not during this callback.
        filterExpandableGroupLive.expandedState.postValue(false)
    }

    // Group expanded
    override fun b(group: com.thoughtbot.expandablerecyclerview.models.a<*>) {
        val filterExpandableGroupLive = group as FilterExpandedGroup
        filterExpandableGroupLive.expandedState.postValue(true)
    }
}
